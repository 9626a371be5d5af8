/*
 * Assembles a ListenerRemote from six injected providers plus the shared main handler and worker
 * executor, building a new instance on every get call. BridgeWebViewFactory casts its second
 * provider to this class to obtain the listener for each web view. Several provider fields are
 * named after types other than the ones they supply, so the casts in get are the reliable guide.
 */
package consent;

import android.app.Application;
import android.os.Handler;

public final class ViewModelFactory implements Factory {
    public final Provider applicationProvider;
    public final Provider executorProvider;
    public final Provider scheduledExecutorServiceProvider;
    public final Provider uiExecutorProvider;
    public final Provider webViewProvider;
    public final Provider gdprDialogFactoryProvider;

    /**
     * Arguments are stored by parameter name, not by field order: the second becomes
     * webViewProvider and the sixth becomes gdprDialogFactoryProvider.
     */
    public ViewModelFactory(DependencyProvider applicationProvider, DependencyProvider webViewProvider, DependencyProvider backgroundExecutorProvider, DependencyProvider uiExecutorProvider, DependencyProvider scheduledExecutorServiceProvider, DependencyProvider adapterProvider) {
        this.applicationProvider = applicationProvider;
        this.webViewProvider = webViewProvider;
        this.executorProvider = backgroundExecutorProvider;
        this.uiExecutorProvider = uiExecutorProvider;
        this.scheduledExecutorServiceProvider = scheduledExecutorServiceProvider;
        this.gdprDialogFactoryProvider = adapterProvider;
    }

    @Override
    public final ListenerRemote get() {
        Application application = (Application) this.applicationProvider.get();
        // Despite its name, webViewProvider supplies the FormContext.
        FormContext context = (FormContext) this.webViewProvider.get();
        Handler handler = ProtoMessage3.mainHandler;
        com.google.android.gms.internal.cast.o0_2.m(handler);
        WorkerExecutor workerExecutor = ProtoMessage3.workerExecutor;
        com.google.android.gms.internal.cast.o0_2.m(workerExecutor);
        ExecutorProvider executorHolder = (ExecutorProvider) this.executorProvider.get();
        // uiExecutorProvider must be a FormLoaderFactory; any other provider type throws
        // ClassCastException here.
        FormLoader formLoader = ((FormLoaderFactory) this.uiExecutorProvider).get();
        // scheduledExecutorServiceProvider supplies the FormState, and gdprDialogFactoryProvider
        // supplies the ConsentPreferences on the next line.
        FormState formState = (FormState) this.scheduledExecutorServiceProvider.get();
        ConsentPreferences consentPreferences = (ConsentPreferences) this.gdprDialogFactoryProvider.get();
        return new ListenerRemote(application, context, handler, workerExecutor, executorHolder, formLoader, formState, consentPreferences);
    }
}
