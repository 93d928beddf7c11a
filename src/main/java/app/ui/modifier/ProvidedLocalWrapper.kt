/*
 * Answers a lookup for the provider's own key with its value and passes any other key to the
 * superclass.
 */
package app.ui.modifier

internal class ProvidedLocalWrapper<T>(
    wrapped: LayoutNodeWrapper,
    modifier: ModifierLocalProvider<T>
) : ModifiedLayoutNodeWrapper<ModifierLocalProvider<T>>(wrapped, modifier) {

    override fun <V> getModifierLocal(modifierLocal: ModifierLocal<V>): V =
        if (modifier.key == modifierLocal) {
            @Suppress("UNCHECKED_CAST")
            modifier.value as V
        } else {
            super.getModifierLocal(modifierLocal)
        }
}
