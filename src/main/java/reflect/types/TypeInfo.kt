/*
 * Describes a type: openness, identifying key and optional member list.
 */
package reflect.types

interface TypeInfo {
    val isOpen: Boolean
    val key: Identifiable
    val members: List<TypeMember>?
}
