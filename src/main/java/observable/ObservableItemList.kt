package observable

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A list that tells its callbacks about each item inserted or removed. Reading is safe from any
 * thread; callbacks run on the thread that changed the list.
 */
class ObservableItemList<T> : AbstractList<T>() {

    open class OnListChangedCallback<L, T> {
        open fun onItemInserted(sender: L, item: T) {}
        open fun onItemRemoved(sender: L, item: T) {}
    }

    private val items = CopyOnWriteArrayList<T>()
    private val callbacks = CopyOnWriteArrayList<OnListChangedCallback<ObservableItemList<T>, T>>()

    override val size: Int
        get() = items.size

    override fun get(index: Int): T = items[index]

    override fun iterator(): Iterator<T> = items.iterator()

    fun add(item: T): Boolean {
        if (!items.addIfAbsent(item)) return false
        callbacks.forEach { it.onItemInserted(this, item) }
        return true
    }

    fun remove(item: T): Boolean {
        if (!items.remove(item)) return false
        callbacks.forEach { it.onItemRemoved(this, item) }
        return true
    }

    fun addOnListChangedCallback(callback: OnListChangedCallback<ObservableItemList<T>, T>) {
        callbacks.addIfAbsent(callback)
    }

    fun removeOnListChangedCallback(callback: OnListChangedCallback<ObservableItemList<T>, T>) {
        callbacks.remove(callback)
    }
}
