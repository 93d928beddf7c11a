package com.dornerio.tbapp.repo.repositories

/**
 * The course selling repository under the name its subclasses and callers use (the popup, EMI
 * and course video repositories and the selling view model).
 */
typealias VelviRaRepository = VelviRaRepo
