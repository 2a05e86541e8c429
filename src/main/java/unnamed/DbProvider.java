package unnamed;

/** Hands out the store of the garbage database. */
public final class DbProvider {
    public DbStore getStore() {
        return new DbStore(ContextProvider.Holder.INSTANCE.context.getDatabasePath(GarbageDbManager.NAME));
    }

    public static final class Holder {
        public static final DbProvider INSTANCE = new DbProvider();
    }
}
