package app.chart;

import app.analysis.listener.AnalysisListAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared factory that creates a new AnalysisListAdapter on each call.
 */
public final class ProviderFactory extends Lambda implements Function0 {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    public ProviderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AnalysisListAdapter();
    }
}
