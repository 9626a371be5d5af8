// The preference library's seek-bar branches of app.player.PlayerSeekBarListener, moved out of the build (see the README).
import androidx.preference.SeekBarPreference;
			/**
			 * When z is true and v0 is set or q0 is clear, A commits the value at once and returns
			 * before the label is touched.
			 */
			default -> {
				if (z) {
					SeekBarPreference seekBarPreference = (SeekBarPreference) target;
					if (seekBarPreference.v0 || !seekBarPreference.q0) {
						seekBarPreference.A(seekBar);
						return;
					}
				}
				SeekBarPreference seekBarPreference2 = (SeekBarPreference) target;
				// The label shows progress offset by n0; progress 3 with n0 of 10 shows "13".
				var valueOf = String.valueOf(i + seekBarPreference2.n0);
				TextView textView = seekBarPreference2.s0;
				if (textView != null) {
					textView.setText(valueOf);
				}
			}

			default -> ((SeekBarPreference) target).q0 = true;

			/**
			 * q0 is cleared here after the other branch set it; A runs only when progress plus n0
			 * differs from m0.
			 */
			default -> {
				SeekBarPreference seekBarPreference = (SeekBarPreference) target;
				seekBarPreference.q0 = false;
				if (seekBar.getProgress() + seekBarPreference.n0 != seekBarPreference.m0) {
					seekBarPreference.A(seekBar);
				}
			}
