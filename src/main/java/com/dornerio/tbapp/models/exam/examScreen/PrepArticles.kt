package com.dornerio.tbapp.models.exam.examScreen

import bg.c_2

import com.dornerio.tbapp.models.misc.BlogPost

/**
 * The c_2 annotation maps the serialized "articles" key onto this field.
 */
data class PrepArticles(
    @c_2("articles")
    val articles: ArrayList<BlogPost>,
)
