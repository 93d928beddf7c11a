/*
 * Mutable holder for a resource id and name, both defaulting to empty.
 */
package com.dornerio.tbapp.models

class ModuleAttachmentBundle(var resourceId: String = "", var resourceName: String = "")
