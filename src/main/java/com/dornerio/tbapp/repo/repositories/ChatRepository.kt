package com.dornerio.tbapp.repo.repositories

/** The live chat repository under the name the chat screens use. */
typealias ChatRepository = ChatsRepo
