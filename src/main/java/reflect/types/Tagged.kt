/*
 * Empty marker interface that Describable builds on.
 */
package reflect.types

interface Tagged {

}
