/*
 * Starts app open ad loads and turns each loaded result into an ad component. loadAd checks the
 * thread and flag rules, builds the request with the shared requestBuilder, and hands it to
 * loaderFactory with createAd as the component factory. It then attaches an AppOpenLoadCallback to
 * the returned future, and that callback reaches back through the static accessors and
 * clearPendingLoad. pendingLoad is the shared state: while it is set, further loadAd calls are
 * refused. Subclasses supply buildAd, which createAd calls with the shared container, the request
 * context and a listener set.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class AppOpenAdLoader implements AdLoadable {
    /**
     * Future of the load in flight. It is set by loadAd and reset to null only through
     * clearPendingLoad, so while it is non-null loadAd returns false with no callback, even if the
     * future has already completed.
     */
    public LoadFuture pendingLoad;
    public final Context context;
    public final Executor executor;
    public final AppComponent renderContainer;
    public final AdRequestRunner loaderFactory;
    public final AdCallback callback;
    public final AdRequestBuilder requestBuilder;
    public final DeviceInfo deviceInfo;
    public final ViewGroup container;
    public final EventReporter reporter;

    public AppOpenAdLoader(Context context, Executor executor, AppComponent renderContainer, AdRequestRunner loaderFactory, AdCallback callback, AdRequestBuilder requestBuilder, DeviceInfo deviceInfo) {
        this.context = context;
        this.executor = executor;
        this.renderContainer = renderContainer;
        this.loaderFactory = loaderFactory;
        this.callback = callback;
        this.requestBuilder = requestBuilder;
        this.deviceInfo = deviceInfo;
        // One FrameLayout made up front; every component built by createAd is given this same
        // container.
        this.container = new FrameLayout(this.context);
        this.reporter = this.renderContainer.eventReporter();
    }

    @Override
    public final synchronized boolean loadAd(AdRequestParcel adData, String adUnitId, WebAdView webAdView, PresentationCreator presentationCreator) throws RemoteException {
        // Loading off the main thread is only allowed when both flags are on.
        boolean backgroundLoadAllowed = false;
        if (((Boolean) FlagsHolder.BACKGROUND_LOAD.value()).booleanValue()
                && ((Boolean) ConfigService.getInstance().getValue(AdConstants.BACKGROUND_LOAD_ENABLED)).booleanValue()) {
            backgroundLoadAllowed = true;
        }
        int implVersion = this.deviceInfo.implVersion;
        // The main-thread assertion runs unless both flags are on and the device implementation is
        // at least the configured minimum; for example, a minimum of 5 with implVersion 4 still
        // demands the main thread.
        if (implVersion < ((Integer) ConfigService.getInstance().getValue(AdConstants.MIN_IMPL_VERSION)).intValue() || !backgroundLoadAllowed) {
            ErrorLogger.assertMainThread("loadAd must be called on the main UI thread.");
        }
        if (adUnitId == null) {
            AdLogger.error("Ad unit ID should not be null for app open ad.");
            // The error callback is posted through the executor rather than run inline, and no
            // load is started.
            this.executor.execute(() -> this.callback.onLoadError(AdErrorFactory.create(6, null, null)));
            return false;
        }
        if (this.pendingLoad != null) {
            return false;
        }
        ReportBuilder reportBuilder = null;
        // A report is built only when reporting is enabled and a reporting component exists;
        // otherwise null is handed to the load callback.
        if (((Boolean) ReportingFlags.ENABLED.value()).booleanValue() && this.loaderFactory.reportingComponent() != null) {
            reportBuilder = ((ReportingComponent) this.loaderFactory.reportingComponent()).newReport();
            reportBuilder.setFormat(AdFormatType.FORMAT_APP_OPEN);
            reportBuilder.setRequestSource(adData.requestSource);
            reportBuilder.setRequestOrigin(adData.requestOrigin);
        }
        DeviceUtil.prepare(this.context, adData.volumeFlag);
        if (((Boolean) ConfigService.getInstance().getValue(AdConstants.APP_OPEN_ENFORCE_GLOBAL_VOLUME)).booleanValue() && adData.volumeFlag) {
            this.renderContainer.settings().setEnforceGlobalVolume(true);
        }
        // The extras carry two timings: the public call time taken from adData and the current
        // time on entry.
        Bundle bundle = CollectionsExtKt.bundleOf(new Pair<>(ApiCallType.PUBLIC_API_CALL.key(), adData.publicApiCallTime), new Pair<>(ApiCallType.DYNAMITE_ENTER.key(), TimeSource.getInstance().now()));
        // The builder is a shared field that is reset on every call; because the method is
        // synchronized, two loads cannot mix their settings.
        AdRequestBuilder builder = this.requestBuilder;
        builder.setAdUnitId(adUnitId);
        builder.setAdSize(AdSizeSpec.defaultSpec());
        builder.setRequest(adData);
        builder.setExtras(bundle);
        AdRequestParams requestParams = builder.build();
        RequestTrace trace = RequestTracer.startTrace(this.context, AdRequestConverter.convert(requestParams), AdFormatType.FORMAT_APP_OPEN, adData);
        AppOpenRequestHolder holder = new AppOpenRequestHolder(null);
        holder.requestParams = requestParams;
        // createAd casts its argument to AppOpenRequestHolder, so the loader has to pass back the
        // holder given in this request for the component to see its request parameters.
        LoadFuture presentation = this.loaderFactory.load(new LoadRequest(holder, null), baseAdData -> createAd(baseAdData), null);
        // pendingLoad is stored before the callback is attached, so it is already set when that
        // callback later runs on the executor.
        this.pendingLoad = presentation;
        FutureUtil.addCallback(presentation, new AppOpenLoadCallback(this, presentationCreator, reportBuilder, trace, holder), this.executor);
        return true;
    }

    @Override
    public final boolean isLoading() {
        Future pending = this.pendingLoad;
        // Unlike the guard in loadAd, this reports false once the future is done, even before
        // pendingLoad is cleared.
        return pending != null && !pending.isDone();
    }

    public final void setRequestListener(AdRequestListener listener) {
        this.requestBuilder.setRequestListener(listener);
    }

    public abstract AppOpenAdComponent buildAd(ContainerModule deviceStateMonitor, AdContext bounds, ListenerSet successCallback);

    public final synchronized AppOpenAdComponent createAd(BaseAdData baseAdData) {
        AppOpenRequestHolder holder = (AppOpenRequestHolder) baseAdData;
        // With the reduced-listener flag on, the raw callback is registered only for events and
        // failures. Otherwise a wrapped callback is registered for clicks, impressions, loads, app
        // events, events and failures, and it is also set as the primary listener.
        if (((Boolean) ConfigService.getInstance().getValue(AdConstants.APP_OPEN_REDUCED_LISTENERS)).booleanValue()) {
            ContainerModule containerModule = new ContainerModule(this.container);
            AdContextBuilder contextBuilder = new AdContextBuilder();
            contextBuilder.setContext(this.context);
            contextBuilder.setRequestParams(holder.requestParams);
            AdContext adContext = contextBuilder.build();
            ListenerSetBuilder listeners = new ListenerSetBuilder();
            listeners.addEventListener(this.callback, this.executor);
            listeners.addFailureListener(this.callback, this.executor);
            return buildAd(containerModule, adContext, listeners.build());
        }
        AdCallback wrapped = AdCallback.wrap(this.callback);
        ListenerSetBuilder listeners2 = new ListenerSetBuilder();
        listeners2.addClickListener(wrapped, this.executor);
        listeners2.addImpressionListener(wrapped, this.executor);
        listeners2.addAdLoadListener(wrapped, this.executor);
        listeners2.addAppEventListener(wrapped, this.executor);
        listeners2.addEventListener(wrapped, this.executor);
        listeners2.addFailureListener(wrapped, this.executor);
        listeners2.setPrimaryListener(wrapped);
        ContainerModule containerModule2 = new ContainerModule(this.container);
        AdContextBuilder contextBuilder2 = new AdContextBuilder();
        contextBuilder2.setContext(this.context);
        contextBuilder2.setRequestParams(holder.requestParams);
        return buildAd(containerModule2, contextBuilder2.build(), listeners2.build());
    }

    public static AppOpenAdComponent createAdFor(AppOpenAdLoader loader, BaseAdData baseAdData) {
        return loader.createAd(baseAdData);
    }

    public static AdCallback callbackOf(AppOpenAdLoader loader) {
        return loader.callback;
    }

    public static AdRequestRunner loaderFactoryOf(AppOpenAdLoader loader) {
        return loader.loaderFactory;
    }

    public static EventReporter reporterOf(AppOpenAdLoader loader) {
        return loader.reporter;
    }

    public static Executor executorOf(AppOpenAdLoader loader) {
        return loader.executor;
    }

    /**
     * Clears pendingLoad whichever future is passed, letting the next loadAd proceed.
     */
    public static void clearPendingLoad(AppOpenAdLoader loader, LoadFuture future) {
        loader.pendingLoad = null;
    }
}
