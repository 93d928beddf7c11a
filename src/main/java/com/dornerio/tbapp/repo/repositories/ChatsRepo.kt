/*
 * Reads and writes a group chat kept in a Firebase Realtime Database tree keyed by group id, and
 * looks up member details through a Retrofit service. The init block builds the service and reads
 * the current user id. initDatabase must run before any method that touches db, which is lateinit.
 * loadMessages reads the last 50 messages once, drops blocked senders, adds emoji URLs and an
 * own-message flag, resolves member details, and hands the list to the caller. It then starts live
 * listeners on users, admins and messages, and each new message reaches the addedChat LiveData on
 * the main thread. The other methods expose mute, ban, pin, status and info nodes as Rx streams or
 * callbacks, and each event carries an operation string. The filtering reads blockedStudents and
 * emojis, so getBlockedUsers and getEmojiList must load them before messages arrive.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.network.api.ChatApi as ChatService
import com.google.android.gms.tasks.Task
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.firebase.AdminId
import com.dornerio.tbapp.models.ixbeVex.firebase.BannedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.firebase.GroupInfo
import com.dornerio.tbapp.models.ixbeVex.firebase.MutedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.PinnedMessage
import com.dornerio.tbapp.models.ixbeVex.firebase.UserId
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.models.ixbeVex.model.MembersResponse
import com.dornerio.tbapp.models.students.blockedStudents.Student
import com.dornerio.tbapp.network.BaseRepo
import app.firebase.FirebaseUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import listeners.FirebaseListener
import app.goalstate.AppPreferences
import utils.ListUtils
import java.util.ArrayList
import java.util.HashMap

/**
 * addedChat receives every added, changed or removed message from the live message stream through
 * dispatchMessageEvent, which sets it on the main thread.
 */
class ChatsRepo(private var addedChat: MutableLiveData<Any>) : BaseRepo(){
    private lateinit var db: DatabaseReference
    private lateinit var service: ChatService
    val tag: String = ChatsRepo::class.java.simpleName
    /**
     * Filled by collectMember from the users stream. Entries are only appended, never cleared, so
     * repeated observeMessagesAndMembers calls accumulate duplicates.
     */
    private var userIds = ArrayList<UserId>()
    /**
     * Filled by collectMember from the admins stream and scanned by isAdmin, so isAdmin answers
     * false until the admin listener has emitted.
     */
    private var adminIds = ArrayList<AdminId>()
    val emojiRepo = CommonApiRepo()
    val blockRepo = CourseMetaStore()
    val reportRepo: SydaVioRepository = SydaVioRepository()
    private val firebaseManager = FirebaseUtil()
    /**
     * Member details keyed by member id, merged by storeMembers from every lookup. A later
     * response for the same id overwrites the earlier entry.
     */
    var members = HashMap<String, Member>()
        private set
    /**
     * Read once at construction. Message copies compare chat.userId against it to set userStatus,
     * which marks the current user's own messages.
     */
    var currentUserId: String
        private set
    val messagesNode = "messages"
    private val currentUserCountNode = "currentUserCount"
    val reportsNode = "reports"
    private val usersNode = "users"
    private val adminsNode = "admins"
    private val membersNode = "members"
    val infoNode = "info"
    private val statusNode = "status"
    private val bannedUsersNode = "banned-users"
    private val globalBannedUsersNode = "banned-users-global"
    private val mutedUsersNode = "muted-users"
    private val globalMutedUsersNode = "muted-users-global"
    private val pinnedMessageNode = "pinned-message"
    /**
     * Working list of the initial message batch. addExistingMessagesToList clears and refills it
     * on each loadMessages result.
     */
    private val chats = ArrayList<Chat>()
    /**
     * Scratch id lists rebuilt by collectMemberIds for each setInfo call. They are shared, so
     * concurrent setInfo runs would overwrite each other's ids.
     */
    private val participantUserIds = ArrayList<String>()
    private val adminUserIds = ArrayList<String>()
    /**
     * Cache used by getEmojiUrl. While it is null, every message gets a null emoUrl.
     */
    var emojis: List<Emoji>? = null
    /**
     * Senders whose id matches an entry here are left out of both the initial batch and the live
     * added stream. A null list means no one is filtered.
     */
    var blockedStudents: MutableList<Student>? = null
    /**
     * Only the most recent reference is remembered, so removeCurrentUserCountListener detaches
     * only from the last group passed to observeCurrentUserCount.
     */
    private var currentUserCountRef: Query? = null
    var currentUserCountCallback: FirebaseListener<Long>? = null
        private set
    var childCountCallback: FirebaseListener<Long>? = null
        private set
    var groupInfoCallback: FirebaseListener<GroupInfo>? = null
        private set
    /**
     * The service must exist before any member lookup runs. currentUserId is fixed here, and a
     * later call to loadCurrentUserId returns a fresh value but does not update the field.
     */
    init {
        createService()
        currentUserId = loadCurrentUserId()
    }

    private fun createService() {
        service = retrofit.create(ChatService::class.java)
    }

    fun loadCurrentUserId(): String {
        return AppPreferences.getUserId()
    }

    /**
     * Must be called before any other method that uses db; otherwise Kotlin throws
     * UninitializedPropertyAccessException on the lateinit field.
     */
    fun initDatabase() {
        db = FirebaseUtil.getDatabaseReference()
    }

    /**
     * Joins each id list with commas and sends both strings to fetchMembers. For user ids a, b and
     * c the first argument is "a,b,c", and a single id gets no comma. The Single is returned cold,
     * so nothing is sent until a caller subscribes or blocks on it.
     */
    private fun requestMembers(userIds: ArrayList<UserId>, admins: ArrayList<AdminId>) : Single<MembersResponse> {
        val ids = StringBuilder()
        for (i in 0 until userIds.size) {
            ids.append(userIds[i].id)
            if (i != userIds.size - 1) {
                ids.append(",")
            }
        }
        val adminIds = StringBuilder()
        for (i in 0 until admins.size) {
            adminIds.append(admins[i].id)
            if (i != admins.size - 1) {
                adminIds.append(",")
            }
        }
        val id : String = ids.toString()
        val aId : String = adminIds.toString()
        Log.e("userids",id)
        Log.e("adminId",aId)
        return service.fetchMembers(id, aId)
    }


    /**
     * Turns the child events of the last 50 messages into a stream of Chat copies tagged with the
     * operation that produced them. Firebase first replays onChildAdded for each of those 50
     * existing children and then reports new ones. With LATEST backpressure, a slow consumer sees
     * only the newest pending event, and the ones in between are dropped.
     */
    private fun observeMessages(groupId: String): Flowable<Any> {
        return Flowable.create<Any>({ emitter ->
            val messagesRef = db.child(groupId).child(messagesNode).limitToLast(50)
            firebaseManager.addChildListener(messagesRef, object : ChildEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                    Log.d(tag, "onCancelled")
                    emitter.onError(Throwable(databaseError.message))
                }
                override fun onChildMoved(child: DataSnapshot, previousChildName: String?) {
                    Log.d(tag, "child added")
                    val chat = child.getValue(Chat::class.java)
                    // Events whose data does not map to a Chat, or that have no key, are skipped
                    // rather than emitted.
                    if (chat != null && child.key != null) {
                        emitter.onNext(chat.copy(operation = "moved",key = child.key!!))
                    }
                }
                override fun onChildChanged(child: DataSnapshot, previousChildName: String?) {
                    Log.d(tag, "child changed")
                    val chat = child.getValue(Chat::class.java)
                    if (chat != null && child.key != null) {
                        emitter.onNext(chat.copy(operation = "changed",key = child.key!!))
                    }
                }
                override fun onChildAdded(child: DataSnapshot, previousChildName: String?) {
                    // Added messages go through emitNewChat, which also applies the blocked-sender
                    // filter and enriches the message. The other operations are emitted without
                    // that filter.
                    emitNewChat(child, emitter)
                }
                override fun onChildRemoved(child: DataSnapshot) {
                    Log.d(tag, "child removed")
                    val chat = child.getValue(Chat::class.java)
                    if (chat != null) {
                        chat.operation = "removed"
                        child.key?.let {
                            emitter.onNext(chat.copy(operation = "removed",key = it))
                        }
                    }
                }
            })
        }, BackpressureStrategy.LATEST)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Emits one MutedUser per child event under the group's muted-users node. Each one is built
     * from the child key alone, and the stored value is ignored.
     */
    fun observeMutedUsers(groupId: String): Observable<MutedUser> {
        return Observable.create { emitter: ObservableEmitter<MutedUser> ->
            attachMutedUsersListener(groupId, emitter)
        }
    }

    private fun attachMutedUsersListener(groupId: String, emitter: ObservableEmitter<MutedUser>) {
        val mutedRef = db.child(groupId).child(mutedUsersNode)
        firebaseManager.addChildListener(mutedRef, object : ChildEventListener {
            override fun onCancelled(error: DatabaseError) {
                emitter.onError(Throwable(error.message))
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                val userId = snapshot.key
                // TextUtils.isEmpty treats null and empty keys alike, which makes the following !!
                // safe to reach only with a non-empty key.
                if (!TextUtils.isEmpty(userId)) {
                    val mutedUser = MutedUser(userId!!)
                    mutedUser.operation = "moved"
                    emitter.onNext(mutedUser)
                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                val userId = snapshot.key
                if (!TextUtils.isEmpty(userId)) {
                    val mutedUser = MutedUser(userId!!)
                    mutedUser.operation = "changed"
                    emitter.onNext(mutedUser)
                }
            }

            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                val userId = snapshot.key
                if (!TextUtils.isEmpty(userId)) {
                    val mutedUser = MutedUser(userId!!)
                    mutedUser.operation = "added"
                    emitter.onNext(mutedUser)
                }
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                val userId = snapshot.key
                if (!TextUtils.isEmpty(userId)) {
                    val mutedUser = MutedUser(userId!!)
                    mutedUser.operation = "removed"
                    emitter.onNext(mutedUser)
                }
            }
        })
    }


    /**
     * from and count are not used for the read itself; the query is always the last 50 messages.
     * They are passed on to observeMessagesAndMembers as the limits on the users and admins
     * streams.
     */
    fun loadMessages(groupId: String, from: Int, count: Int, firebaseListener: FirebaseListener<List<Chat>>) {
        val messagesQuery = db.child(groupId).child(messagesNode).limitToLast(50)
        messagesQuery.get()
            .addOnSuccessListener { dataSnapshot -> onMessagesLoaded(groupId, firebaseListener, from, count, dataSnapshot) }
            .addOnFailureListener { }
            .addOnCanceledListener { }
    }

    /**
     * Each child is copied with its database key, because the stored Chat data does not carry the
     * key. The live listeners start only after the initial batch has been handed to
     * addExistingMessagesToList.
     */
    private fun onMessagesLoaded(groupId: String, firebaseListener: FirebaseListener<List<Chat>>, from: Int, count: Int, dataSnapshot: DataSnapshot) {
        val messages = ArrayList<Chat>()
        for (child in dataSnapshot.children) {
            Log.d(tag, "onDataChange: entered list adding")
            val message = child.getValue(Chat::class.java)
            if (message != null) {
                messages.add(message.copy(key = child.key))
            }
        }
        addExistingMessagesToList(messages, chats, firebaseListener)
        observeMessagesAndMembers(groupId, from, count)
    }

    fun getMessage(groupId: String, messageId: String): Single<Chat> {
        return Single.create { emitter: SingleEmitter<Chat> ->
            fetchMessage(groupId, messageId, emitter)
        }
    }

    /**
     * A missing node maps to no Chat and ends the Single with a "Message not found" error, not
     * with a null value.
     */
    private fun fetchMessage(groupId: String, messageId: String, emitter: SingleEmitter<Chat>) {
        val messageRef = db.child(groupId).child(messagesNode).child(messageId)
        firebaseManager.addSingleValueListener(messageRef, object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                emitter.onError(Throwable(error.message))
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val message = dataSnapshot.getValue(Chat::class.java)
                if (message != null) {
                    emitter.onSuccess(message)
                } else {
                    emitter.onError(Throwable("Message not found"))
                }
            }
        })
    }

    fun observePinnedMessage(groupId: String): Observable<PinnedMessage> {
        return Observable.create { emitter: ObservableEmitter<PinnedMessage> ->
            attachPinnedMessageListener(groupId, emitter)
        }
    }

    /**
     * Each child value under pinned-message is cast to String and taken as the pinned message id.
     * A child holding any other type makes the cast throw inside the Firebase callback.
     */
    private fun attachPinnedMessageListener(groupId: String, emitter: ObservableEmitter<PinnedMessage>) {
        val pinRef = db.child(groupId).child(pinnedMessageNode)
        firebaseManager.addChildListener(pinRef, object : ChildEventListener {
            override fun onCancelled(error: DatabaseError) {
                emitter.onError(Throwable(error.message))
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                val value = snapshot.value
                if (value != null) {
                    val messageId = value as String
                    val message = PinnedMessage(messageId)
                    message.operation = "moved"
                    emitter.onNext(message)
                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                val value = snapshot.value
                if (value != null) {
                    val messageId = value as String
                    val message = PinnedMessage(messageId)
                    message.operation = "changed"
                    emitter.onNext(message)
                }
            }

            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                val value = snapshot.value
                if (value != null) {
                    val messageId = value as String
                    val message = PinnedMessage(messageId)
                    message.operation = "added"
                    emitter.onNext(message)
                }
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                val key = snapshot.key
                val value = snapshot.value
                if (value != null) {
                    val messageId = value as String
                    val message = PinnedMessage(messageId)
                    message.operation = "removed"
                    emitter.onNext(message)
                }
            }
        })
    }

    /**
     * Locked on the repository instance together with emitNewChat and collectMemberIds. It
     * rebuilds chats from newChats, keeps only senders not in blockedStudents, and adds the emoji
     * URL and userStatus. The listener then runs from a coroutine on ioDispatcher after member
     * details load. If every message is filtered out, or the batch is empty, the listener is never
     * called.
     */
    @Synchronized
    private fun addExistingMessagesToList(newChats: List<Chat>, chats: MutableList<Chat>, listener: FirebaseListener<List<Chat>>) {
        chats.clear()
        for (chat in newChats) {
            val userIsBlocked = blockedStudents?.any { it.id == chat.userId } ?: false
            if (userIsBlocked.not()) {
                chats.add(chat.copy(operation = "added", emoUrl = getEmojiUrl(
                        chat.emoID), userStatus = chat.userId == currentUserId))
            }
        }
        if (chats.isNotEmpty()) {
            CoroutineScope(ioDispatcher).launch {
                listener.onResult(setInfo(chats))
            }
        }
    }

    /**
     * Linear search of the emoji cache. A null id matches only an emoji whose id is also null.
     */
    private fun getEmojiUrl(id : String?): String? {
        return emojis?.firstOrNull { it.id == id }?.url
    }

    // Loads member details for the participants and admins found in the given messages.
    private suspend fun setInfo(chats: List<Chat>): List<Chat> {
        // Duplicate ids are kept, so a sender with three messages appears three times in the
        // request. storeMembers deduplicates by id when it stores the reply.
        collectMemberIds(chats)
        if (participantUserIds.isNotEmpty() || adminUserIds.isNotEmpty() && chats != null) {
            // blockingGet waits for the network reply on the coroutine's thread. Any error is
            // printed and the chats are returned unchanged, so the caller still gets its messages
            // without member details.
            supervisorScope {
                try {
                    val membersInfo = service.fetchMembers(
                            ListUtils.toCommaSeparated(participantUserIds),
                            ListUtils.toCommaSeparated(adminUserIds)).blockingGet()
                    storeMembers(membersInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return chats
    }

    /**
     * Role matching is exact and case-sensitive here. Any other role, or a null userId, adds
     * nothing.
     */
    @Synchronized
    private fun collectMemberIds(chats: List<Chat>?) {
        participantUserIds.clear()
        adminUserIds.clear()
        chats?.forEach { chat ->
            if (chat.role.equals("participant")) {
                chat.userId?.let { participantUserIds.add(it) }
            } else if (chat.role.equals("admin")) {
                chat.userId?.let { adminUserIds.add(it) }
            }
        }
    }

    fun addUserToGroup(groupId: String, userId: String): Single<Any> {
        return Single.create { emitter: SingleEmitter<Any> ->
            addUserNode(groupId, userId, emitter)
        }
    }

    /**
     * Membership is marked by a child keyed by the user id under members/users, holding an empty
     * string value.
     */
    private fun addUserNode(groupId: String, userId: String, emitter: SingleEmitter<Any>) {
        val userRef = db.child(groupId).child(membersNode).child(usersNode).child(userId)
        val task = userRef.setValue("")
        task.addOnCompleteListener { completedTask -> onTaskComplete(emitter, completedTask) }
    }

    /**
     * On success the Single carries the completed Task itself, not a domain value.
     */
    private fun onTaskComplete(emitter: SingleEmitter<Any>, task: Task<Void>) {
        if (task.isSuccessful) {
            emitter.onSuccess(task)
        } else {
            emitter.onError(task.exception!!)
        }
    }

    /**
     * Blocked-sender check first, then a copy tagged "added" with the emoji URL, the own-message
     * flag and the snapshot key. A snapshot without a key produces no emission.
     */
    @Synchronized
    private fun emitNewChat(snapshot: DataSnapshot, emitter: FlowableEmitter<Any>) {
        val chat = snapshot.getValue(Chat::class.java)
        val userIsBlocked = blockedStudents?.any { it.id == chat?.userId } ?: false
        if (userIsBlocked.not()) {
            val message = snapshot.key?.let {
                chat!!.copy(operation = "added", emoUrl = getEmojiUrl(
                        chat.emoID), userStatus = chat.userId == currentUserId, key = it)
            }
            if (message != null) {
                emitter.onNext(message)
            }
        }
    }

    /**
     * checkOperation runs on the io thread set inside observeMessages, where its blocking member
     * lookup does not stall the UI. Results are then moved to the main thread, because
     * LiveData.value may only be set there.
     */
    private fun observeChatEvents(groupId: String) {
        observeMessages(groupId)
                .map { o: Any -> checkOperation(o) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ o1: Any -> dispatchMessageEvent(o1) },
                        { e1: Throwable -> logMessagesError(e1) },
                        { logMessagesComplete() })
    }

    /**
     * Only "added" messages trigger a member lookup for their sender. The lookup blocks until it
     * returns, errors are printed and ignored, and the same object is passed on either way.
     */
    private fun checkOperation(o: Any): Any {
        if (o is Chat) {
            try {
                var response: MembersResponse? = null
                if (o.operation.equals("added")) {
                    response = requestMembersForChat(o)?.blockingGet()
                }
                if (response != null) {
                    storeMembers(response)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return o
    }

    private fun dispatchMessageEvent(o1: Any) {
        if (o1 is Chat) {
            // "moved" events, and any other operation, are dropped here and never reach addedChat.
            when (o1.operation) {
                "added", "changed", "removed" -> {
                    Log.d(tag, "new message: $o1")
                    addedChat.value = o1
                }
            }
        }
    }

    private fun logMessagesError(e1: Throwable) {
        Log.d(tag, "getMessages: error")
    }

    fun observeAdmins(groupId: String): Observable<Any> {
        return Observable.create { emitter: ObservableEmitter<Any> ->
            attachAdminListener(this, groupId, emitter)
        }
    }

    /**
     * Only onChildAdded does anything. It emits the admin key and completes right away, so this
     * stream delivers at most one AdminId per subscription.
     */
    private fun attachAdminListener(repository: ChatsRepo, groupId: String, emitter: ObservableEmitter<Any>) {
        val adminRef = db.child(groupId).child(repository.membersNode).child(repository.adminsNode)
        firebaseManager.addChildListener(adminRef, object : ChildEventListener {
            override fun onCancelled(databaseError: DatabaseError) {}
            override fun onChildMoved(dataSnapShot: DataSnapshot, previousChildName: String?) {}
            override fun onChildChanged(dataSnapShot: DataSnapshot, previousChildName: String?) {}
            override fun onChildAdded(dataSnapShot: DataSnapshot, previousChildName: String?) {
                Log.d(tag, dataSnapShot.key.toString())
                dataSnapShot.key?.let { id ->
                    emitter.onNext(AdminId(id))
                    emitter.onComplete()
                }
            }
            override fun onChildRemoved(dataSnapShot: DataSnapshot) {}
        })
    }

    private fun logMessagesComplete() {
        Log.d(tag, "getMessages: complete")
    }

    fun observeBannedUsers(groupId: String): Observable<BannedUser> {
        return Observable.create { emitter: ObservableEmitter<BannedUser> ->
            attachBannedUsersListener(groupId, emitter)
        }
    }

    /**
     * Each child value is cast to Boolean and paired with the key, so BannedUser carries both the
     * user id and the stored flag.
     */
    private fun attachBannedUsersListener(groupId: String, emitter: ObservableEmitter<BannedUser>) {
        val bannedRef = db.child(groupId).child(bannedUsersNode)
        firebaseManager.addChildListener(bannedRef, object : ChildEventListener {
            override fun onCancelled(error: DatabaseError) {
                emitter.onError(Throwable(error.message))
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                val value = snapshot.value as Boolean
                if (!TextUtils.isEmpty(key)) {
                    val operation = BannedUser(key!!, value)
                    operation.setOperation("moved")
                    emitter.onNext(operation)
                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                if (!TextUtils.isEmpty(key)) {
                    val value = snapshot.value as Boolean
                    val operation = BannedUser(key!!, value)
                    operation.setOperation("changed")
                    emitter.onNext(operation)
                }
            }

            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                val value = snapshot.value as Boolean
                if (!TextUtils.isEmpty(key)) {
                    val operation = BannedUser(key!!, value)
                    operation.setOperation("added")
                    emitter.onNext(operation)
                }
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                val key = snapshot.key
                if (!TextUtils.isEmpty(key)) {
                    val value = snapshot.value as Boolean
                    val operation = BannedUser(key!!, value)
                    operation.setOperation("removed")
                    emitter.onNext(operation)
                }
            }
        })
    }

    fun observeUsers(groupId: String): Observable<Any> {
        return Observable.create { emitter: ObservableEmitter<Any> ->
            attachUsersListener(groupId, emitter)
        }
    }

    private fun attachUsersListener(groupId: String, emitter: ObservableEmitter<Any>) {
        val userRef = db.child(groupId).child(membersNode).child(usersNode)
        firebaseManager.addChildListener(userRef, object : ChildEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                Log.d(tag, "getUsers:onCancelled")
            }

            override fun onChildMoved(dataSnapShot: DataSnapshot, previousChildName: String?) {
                Log.d(tag, "getUsers:onChildMoved")
            }

            override fun onChildChanged(dataSnapShot: DataSnapshot, previousChildName: String?) {
                Log.d(tag, "getUsers:onChildChanged")
            }

            override fun onChildAdded(dataSnapShot: DataSnapshot, previousChildName: String?) {
                Log.d(tag, "getUsers:onChildAdded")
                Log.d(tag, dataSnapShot.key.toString())
                dataSnapShot.key?.let { id -> emitter.onNext(UserId(id)) }
            }

            override fun onChildRemoved(dataSnapShot: DataSnapshot) {
                Log.d(tag, "getUsers:onChildRemoved")
            }
        })
    }

    /**
     * When bIsLive is true, the reason is written under messages/messageId/reports/userId, and the
     * listener gets true from the write's completion callback. Otherwise the report goes through
     * reportRepo, and true is sent after that suspend call returns.
     */
    suspend fun reportChat(messageId: String, groupId: String, reason: String, userId: String, bIsLive: kotlin.Boolean, listener: FirebaseListener<Boolean>) {
        if (bIsLive) {
            db.child(groupId).child(messagesNode).child(messageId).child(reportsNode).child(userId)
                    .setValue(reason) { _, _ -> listener.onResult(true) }
        } else {
            reportRepo.reportChatMessage(groupId, messageId, userId, reason)
            listener.onResult(true)
        }
    }

    fun observeGlobalMutedUsers(): Observable<MutedUser> {
        return Observable.create { emitter: ObservableEmitter<MutedUser> ->
            attachGlobalMutedListener(emitter)
        }
    }

    fun observeGlobalBannedUsers(): Observable<BannedUser> {
        return Observable.create { emitter: ObservableEmitter<BannedUser> ->
            attachGlobalBannedListener(emitter)
        }
    }

    /**
     * Reads the top-level banned-users-global node, not a group subtree. Removals are emitted with
     * isGlobalBanned false, and every other event sets it to true.
     */
    private fun attachGlobalBannedListener(emitter: ObservableEmitter<BannedUser>) {
        val globalRef = db.child(globalBannedUsersNode)
        firebaseManager.addChildListener(globalRef, object : ChildEventListener {
            override fun onCancelled(error: DatabaseError) {
                emitter.onError(Throwable(error.message))
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                val value = snapshot.value as Boolean
                if (!TextUtils.isEmpty(key)) {
                    val bannedUser = BannedUser(key!!, value)
                    bannedUser.isGlobalBanned = true
                    bannedUser.setOperation("moved")
                    emitter.onNext(bannedUser)
                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                val value = snapshot.value as Boolean
                if (!TextUtils.isEmpty(key)) {
                    val bannedUser = BannedUser(key!!, value)
                    bannedUser.isGlobalBanned = true
                    bannedUser.setOperation("changed")
                    emitter.onNext(bannedUser)
                }
            }

            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                val value = snapshot.value as Boolean
                if (!TextUtils.isEmpty(key)) {
                    val bannedUser = BannedUser(key!!, value)
                    bannedUser.isGlobalBanned = true
                    bannedUser.setOperation("added")
                    emitter.onNext(bannedUser)
                }
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                val key = snapshot.key
                val value = snapshot.value as Boolean
                if (!TextUtils.isEmpty(key)) {
                    val bannedUser = BannedUser(key!!, value)
                    bannedUser.isGlobalBanned = false
                    bannedUser.setOperation("removed")
                    emitter.onNext(bannedUser)
                }
            }
        })
    }

    /**
     * Same shape as the per-group muted listener, but on the top-level muted-users-global node.
     * Only the child key is used.
     */
    private fun attachGlobalMutedListener(emitter: ObservableEmitter<MutedUser>) {
        val globalRef = db.child(globalMutedUsersNode)
        firebaseManager.addChildListener(globalRef, object : ChildEventListener {
            override fun onCancelled(error: DatabaseError) {
                emitter.onError(Throwable(error.message))
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                if (!TextUtils.isEmpty(key)) {
                    val mutedUser = MutedUser(key!!)
                    mutedUser.operation = "moved"
                    emitter.onNext(mutedUser)
                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                if (!TextUtils.isEmpty(key)) {
                    val mutedUser = MutedUser(key!!)
                    mutedUser.operation = "changed"
                    emitter.onNext(mutedUser)
                }
            }

            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                val key = snapshot.key
                if (!TextUtils.isEmpty(key)) {
                    val mutedUser = MutedUser(key!!)
                    mutedUser.operation = "added"
                    emitter.onNext(mutedUser)
                }
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                val key = snapshot.key
                if (!TextUtils.isEmpty(key)) {
                    val mutedUser = MutedUser(key!!)
                    mutedUser.operation = "removed"
                    emitter.onNext(mutedUser)
                }
            }
        })
    }

    fun sendChat(groupId: String, chat: Chat) : Single<Any> {
        return Single.create { emitter : SingleEmitter<Any> ->
            pushChatMessage(groupId, chat, emitter)
        }
    }

    /**
     * push() creates a unique, time-ordered child key on the client before anything is written.
     * The message is then stored under that key. On success the Single emits a copy whose
     * messageId is that key.
     */
    private fun pushChatMessage(groupId: String, chat: Chat, emitter: SingleEmitter<Any>) {
        val msgRef = db.child(groupId).child(messagesNode)
        val key = msgRef.push().key
        if (key != null) {
            msgRef.child(key).setValue(chat)
                    .addOnSuccessListener { v: Void? -> onChatPushed(chat, emitter, key, v) }
                    .addOnFailureListener { it: Exception -> onChatPushFailed(chat, emitter, it) }
        } else {
            emitter.onError(Exception("unable to add key to firebase"))
        }
    }

    private fun onChatPushed(chat: Chat, emitter: SingleEmitter<Any>, key: String, v: Void?) {
        Log.d(tag, "message added in firebase: $chat")
        emitter.onSuccess(chat.copy(messageId = key))
    }

    private fun onChatPushFailed(chat: Chat, emitter: SingleEmitter<Any>, it: Exception) {
        Log.d(tag, "messaged add failed : $chat")
        emitter.onError(it)
    }

    /**
     * Every call replaces the stored callback and reference and registers the shared
     * messageCountListener on info/currentUserCount.
     */
    fun observeCurrentUserCount(groupId: String, _firebaseListener: FirebaseListener<Long>) {
        currentUserCountCallback = _firebaseListener
        currentUserCountRef = db.child(groupId).child(infoNode).child(currentUserCountNode)
        currentUserCountRef?.let {
            firebaseManager.addValueListener(it, messageCountListener)
        }
    }

    /**
     * One instance is shared so that removeCurrentUserCountListener can detach exactly what was
     * registered. Firebase returns whole numbers as Long, which the cast relies on. A null value,
     * such as a missing node, is not forwarded.
     */
    val messageCountListener: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            Log.d("MSG_COUNT_ERROR", error.details)
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            Log.d("CHILD_COUNT", snapshot.childrenCount.toString())
            if (snapshot.value != null) {
                currentUserCountCallback?.onResult(snapshot.value as Long)
            }
        }
    }

    init {
        // Child count listener; it is created but never registered.
        object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Log.d("MSG_COUNT_ERROR", error.details)
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                Log.d("CHILD_COUNT", snapshot.childrenCount.toString())
                val childCount = snapshot.childrenCount
                childCountCallback?.onResult(childCount)
            }
        }
    }

    /**
     * A single instance lets observeGroupInfo remove and re-add the same object, which keeps one
     * registration per info reference. Cancellation is ignored.
     */
    private val groupInfoListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val info = snapshot.getValue(GroupInfo::class.java)
            if (info != null) {
                groupInfoCallback?.onResult(info)
            }
        }

        override fun onCancelled(error: DatabaseError) {

        }
    }

    /**
     * Removing before adding keeps repeated calls for the same group from stacking listeners. The
     * callback is replaced each time, so only the latest listener receives updates.
     */
    fun observeGroupInfo(groupId: String, _firebaseListener: FirebaseListener<GroupInfo>) {
        groupInfoCallback = _firebaseListener
        val infoRef = db.child(groupId).child(infoNode)
        firebaseManager.removeValueListener(infoRef, groupInfoListener)
        firebaseManager.addValueListener(infoRef, groupInfoListener)
    }

    fun removeCurrentUserCountListener() {
        currentUserCountRef?.let {
            firebaseManager.removeValueListener(it, messageCountListener)
        }
    }

    fun getGroupInfo(groupId: String): Single<GroupInfo> {
        return Single.create { emitter: SingleEmitter<GroupInfo> -> fetchGroupInfo(groupId, emitter) }
    }

    /**
     * Reads info once. A missing or unmappable node ends the Single with an error, not an empty
     * GroupInfo.
     */
    private fun fetchGroupInfo(groupId: String, emitter: SingleEmitter<GroupInfo>) {
        val groupRef = db.child(groupId).child(infoNode)
        groupRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                Log.d(tag, "getGroupStatus:onCancelled")
                emitter.onError(Throwable(databaseError.message))
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                Log.d(tag, "getGroupStatus:onDataChange")
                val groupInfo = dataSnapshot.getValue(GroupInfo::class.java)
                if (groupInfo != null) {
                    emitter.onSuccess(groupInfo)
                } else {
                    emitter.onError(Throwable("group info is null"))
                }
            }
        })
    }

    fun observeGroupStatus(groupId: String): Observable<Any> {
        return Observable.create { emitter: ObservableEmitter<Any> ->
            attachGroupStatusListener(this, groupId, emitter)
        }
    }

    /**
     * Listens to the children of info/status, and only changes to an existing child emit. Each
     * changed value is read as an Int and emitted boxed as Any; a null value ends the stream with
     * an error.
     */
    private fun attachGroupStatusListener(repository: ChatsRepo, groupId: String, emitter: ObservableEmitter<Any>) {
        val groupRef = db.child(groupId).child(repository.infoNode).child(repository.statusNode)
        firebaseManager.addChildListener(groupRef, object : ChildEventListener {
            override fun onCancelled(error: DatabaseError) {}
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                Log.d(tag, "getGroupStatus:onDataChange")
                val status = snapshot.getValue(Int::class.java)
                if (status != null) {
                    emitter.onNext(status)
                } else {
                    emitter.onError(Throwable("group info is null"))
                }
            }
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildRemoved(snapshot: DataSnapshot) {}
        })
    }

    /**
     * Merges the two member streams, keeping at most from user ids and count admin ids. For
     * example, from = 20 keeps the first 20 users added, and later users are ignored.
     * collectMember stores them on the main thread. The message listener starts right away and
     * does not wait for the members.
     */
    fun observeMessagesAndMembers(groupId: String, from: Int, count: Int){
        val users = observeUsers(groupId).take(from.toLong())
        val admins = observeAdmins(groupId).take(count.toLong())
        Observable.merge(users, admins)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ o -> collectMember(this, o) },
                { e -> logMembersError(e) },
                { logMembersComplete() })

        observeChatEvents(groupId)
    }

    /**
     * Sorts each emitted id into userIds or adminIds by its type; other objects are only logged.
     */
    private fun collectMember(repository: ChatsRepo, o: Any) {
        if (o is UserId) {
            userIds.add(o)
        } else if (o is AdminId) {
            adminIds.add(o)
        }
        Log.d(repository.tag, o.toString())
    }

    private fun logMembersError(e: Throwable) {
        Log.d(tag, e.message!!)
    }

    private fun logMembersComplete() {
        Log.d(tag, "complete")
    }

    /**
     * Only the server call is made; blockedStudents stays as it is until getBlockedUsers reloads
     * it.
     */
    suspend fun unblockUser(userId: String): Boolean {
        return blockRepo.unblockUser(userId)
    }

    /**
     * After a successful server block, the student is also added to the local list. Messages from
     * that sender are then filtered at once, without waiting for a getBlockedUsers reload.
     */
    suspend fun blockUser(userId: String): Boolean {
        val isBlocked = blockRepo.blockUser(userId)
        if (isBlocked) {
            if (blockedStudents == null) {
                blockedStudents = ArrayList()
            }
            blockedStudents?.add(Student(userId))
        }
        return isBlocked
    }

    /**
     * Replaces the local block list with the server's, which the message filters then use.
     */
    suspend fun getBlockedUsers() {
        blockedStudents = blockRepo.getBlockedUsers()
    }

    /**
     * Stores the list for getEmojiUrl as well as returning it, so this should complete before
     * messages are processed.
     */
    suspend fun getEmojiList(): List<Emoji>? {
        emojis = emojiRepo.getEmojiList()
        return emojis
    }

    // Emits "success", "failure" or "canclled" depending on how a one-time read of the group info ends.
    suspend fun checkIfFirebaseWorking(groupId: String): Flow<String> {
        // keepSynced(false) and get() force a read attempt on the info node. awaitClose with no
        // block keeps the flow open after the first value, until the collector cancels.
        return callbackFlow {
            val infoRef = db.child(groupId).child(infoNode)
            infoRef.keepSynced(false)
            infoRef.get().addOnSuccessListener { trySend("success") }
                    .addOnFailureListener { trySend("failure") }
                    .addOnCanceledListener { trySend("canclled") }
            awaitClose()
        }
    }

    /**
     * Reads and writes a stored tooltip flag in AppPreferences; nothing else in this class uses
     * it.
     */
    fun getFlag(): Boolean? {
        return AppPreferences.getChatDoubtTooltip()
    }

    fun setFlag(flag: Boolean){
        AppPreferences.setChatDoubtTooltip(flag)
    }

    /**
     * A "participant" role must match exactly, while "admin" matches in any case. Any other role
     * leaves both lists empty, and a request is still built. Only exceptions thrown while building
     * the request become null; network errors surface later, when the caller subscribes or blocks.
     */
    fun requestMembersForChat(message: Chat) = message.let {
        try {
            val userIds = ArrayList<UserId>()
            val adminIds = ArrayList<AdminId>()

            if (message.role == "participant") {
                userIds.add(UserId(message.userId))
            } else {
                if (message.role?.equals("admin",true) == true) {
                    adminIds.add(AdminId(message.userId))
                }
            }

            requestMembers(userIds, adminIds)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Null entries in the response are skipped. Existing entries with the same id are replaced.
     */
    fun storeMembers(response: MembersResponse) {
        response.data.forEach {
            if (it != null) {
                members[it.id] = it
            }
        }
    }

    /**
     * Linear scan of adminIds; duplicates there do not change the result.
     */
    fun isAdmin(userId: String) : Boolean {
        for (adminId in adminIds) {
            if (userId == adminId.id) {
                return true
            }
        }
        return false
    }

    /** The group's user count as its info node holds it, read once (0 when absent). */
    fun getUserCount(groupId: String): Single<Any> {
        // The value must be a Number, since Firebase gives whole numbers as Long; for example
        // 1234L becomes 1234. A string or other type also yields 0. A cancelled read ends the
        // Single with the database error converted to an exception.
        return Single.create { emitter: SingleEmitter<Any> ->
            val countRef = db.child(groupId).child(infoNode).child("userCount")
            firebaseManager.addSingleValueListener(countRef, object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    emitter.onSuccess((snapshot.value as? Number)?.toInt() ?: 0)
                }

                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(error.toException())
                }
            })
        }
    }
}
