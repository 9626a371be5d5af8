/*
 * Base helper whose accessors reach shared components through the owning SessionConfig, so every
 * subclass reads the same tracker, app service, user-property helper, cache, delegate and
 * executor. The four field getters pass the component to SessionConfig.verifyReady before
 * returning it, while getDelegate and getExecutorService call SessionConfig methods directly.
 */
package app.analytics;

import helpers.BaseHelper;

/**
 * Helper for analytics measurement.
 */
public abstract class MeasurementHelper extends BaseHelper {
    public MeasurementHelper(SessionConfig config) {
        super(config);
    }

    @Override
    public final void release() {
        // The worker is verified as active before check is called on it, so the owner must be a
        // SessionConfig with its worker set.
        SessionConfig.verifyActive(((SessionConfig)this.owner).worker);
        ((SessionConfig)this.owner).worker.check();
    }

    public final Delegate getDelegate() {
        return ((SessionConfig)this.owner).delegate();
    }

    public final ProtoMessage4 getEventTracker() {
        SessionConfig config = (SessionConfig) this.owner;
        SessionConfig.verifyReady(config.tracker);
        return config.tracker;
    }

    public final AppService getAppInfoProvider() {
        SessionConfig config = (SessionConfig) this.owner;
        SessionConfig.verifyReady(config.appService);
        return config.appService;
    }

    public final UserPropertyHelper getUserPropertyHelper() {
        SessionConfig config = (SessionConfig) this.owner;
        SessionConfig.verifyReady(config.userPropertyHelper);
        return config.userPropertyHelper;
    }

    public final TaskExecutor getExecutorService() {
        return ((SessionConfig)this.owner).taskExecutor();
    }

    public final MeasurementContext getCustomCache() {
        SessionConfig config = (SessionConfig) this.owner;
        SessionConfig.verifyReady(config.customCache);
        return config.customCache;
    }
}
