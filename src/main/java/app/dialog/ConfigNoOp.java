package app.dialog;

/**
 * A shared do-nothing configuration, used where a callback is required but no setup is needed.
 */
public final class ConfigNoOp
        extends aa.LambdaBase implements z9.Function1 {

    public static final ConfigNoOp INSTANCE = new ConfigNoOp();

    public ConfigNoOp() {
        super(1);
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        return app.error.Unit.INSTANCE;
    }
}
