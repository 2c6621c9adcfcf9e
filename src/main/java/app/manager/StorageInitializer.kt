/*
 * Returns DataManager's shared instance from its holder each time it is called, so it can serve as
 * a lazy initializer.
 */
package app.manager

object StorageInitializer : () -> DataManager {
    override fun invoke(): DataManager {
        return DataManager.holder.getInstance()
    }
}
