/*
 * Plain mutable holder of a type, title and id, each defaulting to empty.
 */
package com.dornerio.tbapp.models.norraRio

class Entity {

    var type: String = ""
    var title: String = ""
    var id: String = ""
}
