/*
 * A subclass of `g_2` whose `E0` turns an `a_2` into a platform `GetTopicsRequest`, using its name
 * and its boolean flag.
 */
package z1;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import ub.q_2;

public final class e_2 extends g_2 {

    @Override
    public final GetTopicsRequest E0(a_2 topicsRequest) {
        x7.c_2.f("request", topicsRequest);
        // The nested `q_2` calls apply the name `a` first and the flag `b` second, and the
        // outermost `g` produces the request.
        GetTopicsRequest build = q_2.g(q_2.f(q_2.e(q_2.d(), topicsRequest.a), topicsRequest.b));
        x7.c_2.e("Builder()\n            .s\u2026ion)\n            .build()", build);
        return build;
    }

    public e_2(TopicsManager topicsManager) {
        super(topicsManager);
    }
}
