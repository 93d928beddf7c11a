/*
 * Holds a rating value that stays null until RatingViewHolder sets it and posts the object on
 * EventBus.
 */
package drariro

class RatingNotes {
    var rating :Int ?=null
}
