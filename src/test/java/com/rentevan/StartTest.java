package com.rentevan;

import static org.junit.Assert.assertSame;

import app.core.AppContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The manifest's Application starts and hands its Context to code that has none. */
    @Test
    public void applicationFromManifestStarts() {
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getContext());
    }
}
