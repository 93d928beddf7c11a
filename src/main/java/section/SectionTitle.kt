/*
 * Wraps one integer id for a section title; equal ids make equal instances.
 */
package section

data class SectionTitle(val titleResId: Int)
