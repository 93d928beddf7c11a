package repository

/** The EMI repository under the name the EMI use case imports. */
typealias EmiRepository = emidomain.EmiRepository
