/*
 * Binds each OnBoardingItem to an inflated item_onboarding row: the two texts are set first, then
 * one of three media modes is chosen. A raw resource that decodes as a bitmap is shown in the
 * ImageView. A raw resource that does not decode is played on a loop in the VideoView. An item
 * without a raw resource shows its image resource if it has one. Each branch hides one media view
 * and shows the other, so a recycled row never keeps the other mode's view visible.
 */
package slides;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevan.R;

import java.util.List;

/** The onboarding slides of the pager: title, description and the slide's image or (looping) video. */
public final class OnBoardingAdapter extends RecyclerView.Adapter<OnBoardingAdapter.Holder> {
    /**
     * Backs both getItemCount and onBindViewHolder, so adapter positions index straight into this
     * list.
     */
    public final List<OnBoardingItem> items;

    public OnBoardingAdapter(List<OnBoardingItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(RecyclerView parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OnBoardingItem item = items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.textTitle)).setText(item.title);
        ((TextView) view.findViewById(R.id.textDescription)).setText(item.description);
        ImageView image = view.findViewById(R.id.imageOnboarding);
        VideoView video = view.findViewById(R.id.videoOnboarding);
        android.graphics.Bitmap still = null;
        // Decoding is tried first to tell a still picture in the raw folder from a video.
        // decodeStream returns null for data that is not an image, and a read failure is
        // swallowed, so both cases fall through to the video branch.
        if (item.rawVideoRes != null) {
            try (java.io.InputStream in = view.getResources().openRawResource(item.rawVideoRes)) {
                still = android.graphics.BitmapFactory.decodeStream(in);
            } catch (java.io.IOException ignored) {
            }
        }
        if (still != null) {
            // A raw slide that is a picture rather than a video is shown as the picture.
            video.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageBitmap(still);
        } else if (item.rawVideoRes != null) {
            image.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            // The android.resource URI names the raw resource by its numeric id under the app's
            // package, so VideoView can open it without a file path.
            video.setVideoURI(Uri.parse("android.resource://" + view.getContext().getPackageName() + "/" + item.rawVideoRes));
            // Looping is set on the player that VideoView hands over when preparation ends, so the
            // slide starts again each time it reaches its end.
            video.setOnPreparedListener(player -> player.setLooping(true));
            video.start();
        } else {
            video.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            // A null imageRes leaves the image view as it is; the Integer is only unboxed inside
            // this check.
            if (item.imageRes != null) {
                image.setImageResource(item.imageRes);
            }
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
