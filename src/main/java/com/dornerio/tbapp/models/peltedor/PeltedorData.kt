package com.dornerio.tbapp.models.peltedor

/** The stories row of the course programme home. */
class PeltedorData
