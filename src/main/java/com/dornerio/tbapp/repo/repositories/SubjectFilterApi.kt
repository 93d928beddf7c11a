package com.dornerio.tbapp.repo.repositories

/**
 * The products repository under the name the course selling repository uses for its subject
 * filter lookup (getSubjectFilter).
 */
typealias SubjectFilterApi = ProductsRepo
