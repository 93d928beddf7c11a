/*
 * Runs the chat screen for one group and exposes its state to the UI through LiveData, with
 * one-shot signals wrapped in Event. startSessionWithGroup must be called first: it stores the
 * user and group ids that most other methods read, loads blocked users, then joins the group and
 * fetches its info. When the group's status is 1, initChatViews loads emojis, messages and
 * group-status updates, and startSession subscribes to the pinned-message, banned, muted and
 * user-count streams. Most Rx subscriptions are kept in disposables and cleared in onCleared. The
 * banned and muted lists built from those streams feed filterChats and the visibility checks that
 * decide which messages show.
 */
package chats

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import listeners.ResultCallback
import com.google.android.gms.tasks.Task
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.firebase.AdminId
import com.dornerio.tbapp.models.ixbeVex.firebase.BannedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.firebase.GroupInfo
import com.dornerio.tbapp.models.ixbeVex.firebase.MutedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.UserId
import com.dornerio.tbapp.repo.repositories.ChatRepository
import com.dornerio.tbapp.repo.repositories.TormeLixRepository
import app.firebase.FirebaseUtil
import kotlinx.coroutines.launch
import event.Event
import app.image.ImageUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class ChatsViewModel : ViewModel() {
    /**
     * Passed into the ChatRepository constructor below, so the repository receives this same
     * LiveData instance.
     */
    var objectData = MutableLiveData<Any>()
    var groupInfoData = MutableLiveData<GroupInfo>()
    var bannedUsersData = MutableLiveData<ArrayList<BannedUser>>()
    /**
     * Set by applyBannedUserEvent only when an event's id matches the user id it was given: true
     * on "added", false on "removed".
     */
    var currentUserBanned = MutableLiveData<Boolean>()
    var currentUserMoved = MutableLiveData<Boolean>()
    var pinnedMessageData = MutableLiveData<Chat>()
    var chatsData = MutableLiveData<ArrayList<Chat>>()
    val mutedUsersData = MutableLiveData<ArrayList<MutedUser>>()
    val userCountData = MutableLiveData<Int>()
    /**
     * Both ids stay empty until startSessionWithGroup sets them, and startSession, filterChats and
     * the visibility checks read them.
     */
    private var tag = "ChatsViewModel"
    private var currentUserId = ""
    private var currentGroupId = ""
    /**
     * Nothing in this class adds to these lists; getCurrentRole is the only method here that reads
     * them.
     */
    var userIds: ArrayList<UserId> = ArrayList()
    var adminIds: ArrayList<AdminId> = ArrayList()
    /**
     * The private muted list is the one isMutedChat checks, while mutedUsersData is what observers
     * see; the two can hold different entries.
     */
    private val mutedUsers = ArrayList<MutedUser>()
    /**
     * Holds the subscriptions from the banned, muted, pinned and user-count streams so onCleared
     * can end them; the fetchGroupInfo and addCurrentUserToMembers subscriptions are not added
     * here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Counter checked against maxStage: starting at 0, five incrementStage calls reach 5, which is
     * still allowed, and the sixth makes isStageAllowed false.
     */
    private var stage = 0
    private val maxStage = 5

    val repository = TormeLixRepository()
    var chatRepository: ChatRepository = ChatRepository(objectData)

    /**
     * Read once from remote config when the ViewModel is created.
     */
    private val firebaseDelayInSeconds = RemoteConfigManager.getInstance().updateFrequencyFree

    val errorMessageData = MutableLiveData<String>()
    val firebaseFailedData = MutableLiveData<Event<Boolean>>()
    val loadedFlagData = MutableLiveData<Boolean>()
    val broadcastStartedData = MutableLiveData<Event<Boolean>>()
    val liveStartedData = MutableLiveData<Event<Boolean>>()
    val finishedData = MutableLiveData<Event<Boolean>>()
    val timestampData = MutableLiveData<Event<Long>>()
    var imageUrlData = MutableLiveData<Event<String>>()
    val chatVisibilityData = MutableLiveData<Event<Boolean>>()
    val notFoundData = MutableLiveData<Event<Boolean>>()
    val reportChatResultData = MutableLiveData<Event<Boolean>>()
    val blockUserResultData = MutableLiveData<Event<Pair<String, Boolean>>>()
    val unblockUserResultData = MutableLiveData<Event<Boolean>>()
    val emojisData = MutableLiveData<List<Emoji>>()

    private val firebaseHelper = FirebaseUtil()
    val firebaseReadyData = MutableLiveData<Event<Boolean>>()
    val firebaseErrorData = MutableLiveData<Event<Boolean>>()
    val pollFailureData = MutableLiveData<Event<PrinoVexFailureAttributes>>()

    /**
     * Inclusive bound, so stage 5 still passes and stage 6 does not.
     */
    fun isStageAllowed() = stage <= maxStage

    fun incrementStage() {
        stage++
    }

    fun resetStage() {
        // Resets to 1 rather than 0, so after a reset only four increments stay allowed: stage 5
        // passes and stage 6 fails.
        stage = 1
    }

    /**
     * Called only from handleGroupInfo once the group is active, so currentGroupId and
     * currentUserId are already set by then.
     */
    private fun startSession() {
        loadPinnedMessages(currentGroupId)
        subscribeGlobalBannedUsers(currentUserId)
        loadBannedUsers(currentGroupId, currentUserId)
        subscribeMutedUsers()
        loadMutedUsers(currentGroupId)
        subscribeUserCount()
    }

    private fun initChatViews(groupInfo: GroupInfo) {
        // startChat true tells observers of groupInfoData to open the chat; the inactive branch in
        // handleGroupInfo sets it false instead.
        groupInfo.startChat = true
        groupInfoData.value = groupInfo
        try {
            viewModelScope.launch {
                try {
                    val emojis = chatRepository.getEmojiList()
                    // Messages and the user-count listener are set up only when the emoji list is
                    // non-null, but the group-info observer below is registered in either case.
                    emojis?.let {
                        emojisData.value = it
                        // A null userCount or adminCount is sent as 0.
                        chatRepository.loadMessages(
                            getGroupId(),
                            groupInfo.userCount ?: 0,
                            groupInfo.adminCount ?: 0,
                            object : ResultCallback<List<Chat>> {
                                override fun onSuccess(data: List<Chat>) {
                                    // postValue is used because the callback thread is not fixed
                                    // here, and the result is copied into a new ArrayList before
                                    // posting.
                                    chatsData.postValue(ArrayList(data))
                                    loadedFlagData.postValue(true)
                                }
                            }
                        )
                        // Any existing user-count listener is removed first, then a new one is
                        // registered for the current group.
                        chatRepository.removeCurrentUserCountListener()
                        chatRepository.observeCurrentUserCount(
                            getGroupId(),
                            object : ResultCallback<Long> {
                                override fun onSuccess(data: Long) {
                                    // The Long delivered by this observer is posted to
                                    // timestampData.
                                    timestampData.postValue(Event(data))
                                }
                            }
                        )
                    }
                    chatRepository.observeGroupInfo(
                        getGroupId(),
                        object : ResultCallback<GroupInfo> {
                            override fun onSuccess(data: GroupInfo) {
                                // For "broadcasting", only isLive == false signals
                                // broadcastStarted, so isLive true or null both signal
                                // liveStarted. "finished" sets finishedData, and any other status
                                // is ignored.
                                when (data.classStatus) {
                                    "broadcasting" -> {
                                        if (data.isLive == false)
                                            broadcastStartedData.postValue(Event(true))
                                        else
                                            liveStartedData.postValue(Event(true))
                                    }
                                    "finished" -> {
                                        // Unlike the branches above, this uses setValue, which
                                        // must run on the main thread.
                                        finishedData.value = Event(true)
                                    }
                                }
                            }
                        }
                    )
                } catch (e: Exception) {
                    Log.e("NEW_URL_EXP", "${e.message}")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Synchronized on the ViewModel and on the passed list. Keeps each non-null chat that is not
     * banned, not muted and not marked showAsHidden. If an exception is thrown, it is logged and
     * the chats accepted so far are returned.
     */
    @Synchronized
    fun filterChats(
        chatList: ArrayList<Chat>
    ): ArrayList<Chat> {
        val allowedList = ArrayList<Chat>()
        try {
            synchronized(chatList) {
                for (chat in chatList) {
                    chat?.let {
                        if (!isBannedChat(it) && !isMutedChat(it) && !it.showAsHidden) {
                            allowedList.add(it)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e(tag, ex.toString())
        }
        return allowedList
    }

    /**
     * Only a status of exactly 1 counts as active; null or any other value does not.
     */
    private fun isChatActive(groupInfo: GroupInfo): Boolean =
        groupInfo.status != null && groupInfo.status == 1

    private fun handleGroupInfoError(error: Throwable) {
        Log.d(tag, "getGroupInfo:OnError" + " " + error.message)
    }

    /**
     * A null groupInfo is ignored. An active group gets its views set up and its session streams
     * started; an inactive one is published with startChat false and nothing is subscribed.
     */
    private fun handleGroupInfo(groupInfo: GroupInfo?) {
        try {
            Log.d(tag, "getGroupInfo:OnSuccess")
            if (groupInfo != null) {
                if (isChatActive(groupInfo)) {
                    initChatViews(groupInfo)
                    startSession()
                    Log.d(tag, "Chat is active")
                } else {
                    Log.d(tag, "Chat is not active")
                    groupInfo.startChat = false
                    groupInfoData.value = groupInfo
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches on the io scheduler and handles the result on the main thread, where
     * handleGroupInfo's setValue calls are allowed.
     */
    fun fetchGroupInfo(groupId: String) {
        chatRepository
            .getGroupInfo(groupId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { handleGroupInfo(it) },
                { handleGroupInfoError(it) }
            )
    }

    fun sendChat(groupId: String, chat: Chat) = chatRepository.sendChat(groupId, chat)

    /**
     * Shared by the per-group and global banned streams. "added" appends to bannedUsersData;
     * "removed" republishes the list only if a match was found; "moved" and "changed" only flag
     * the current user. Ids are compared case-sensitively, and unknown operations do nothing.
     */
    private fun applyBannedUserEvent(bannedUser: BannedUser, userId: String) {
        when (bannedUser.operation) {
            "added" -> {
                addBannedUser(bannedUser)
                if (bannedUser.id.equals(userId, false))
                    currentUserBanned.setValue(true)
            }
            "removed" -> {
                removeBannedUser(bannedUser)?.let { bannedUsersData.setValue(it) }
                if (bannedUser.id.equals(userId, false))
                    currentUserBanned.setValue(false)
            }
            "moved", "changed" -> {
                if (bannedUser.id.equals(userId, false))
                    currentUserMoved.setValue(true)
            }
        }
    }

    private fun onBannedUserNext(userId: String, user: BannedUser) {
        applyBannedUserEvent(user, userId)
    }

    private fun onBannedUserError(throwable: Throwable?) {
        Log.d(tag, "getBannedUser: onError")
    }

    private fun onBannedUserComplete() {
        Log.d(tag, "getBannedUser: onComplete")
    }

    /**
     * userId is captured when this is called so that each event can be checked against it.
     */
    fun loadBannedUsers(groupId: String, userId: String) {
        chatRepository.observeBannedUsers(groupId)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { onBannedUserNext(userId, it) },
                { onBannedUserError(it) },
                { onBannedUserComplete() }
            )?.let { disposables.add(it) }
    }

    /**
     * "added" goes into both the private list and mutedUsersData. "removed" drops the user from
     * the private list, then replaces mutedUsersData with a copy of that list, so both match again
     * after a removal.
     */
    private fun applyMutedUserEvent(mutedUser: MutedUser) {
        Log.d(tag, "getMutedUser:onNext" + " " + mutedUser.id)
        when (mutedUser.operation) {
            "added" -> {
                mutedUsers.add(mutedUser)
                addMutedUser(mutedUser)
                mutedUser.id.equals(currentUserId)
            }
            "moved" -> {
                mutedUser.id.equals(currentUserId)
            }
            "changed" -> {
                mutedUser.id.equals(currentUserId)
            }
            "removed" -> {
                removeMutedUser(mutedUser)
                mutedUsersData.value = ArrayList(mutedUsers)
            }
        }
    }

    /**
     * Null events are skipped.
     */
    private fun onMutedUsersNext(user: MutedUser?) {
        user?.let { applyMutedUserEvent(it) }
    }

    private fun onMutedUsersError(throwable: Throwable?) {
        Log.d(tag, "getMutedUser: onError")
    }

    private fun onMutedUsersComplete() {
        Log.d(tag, "getMutedUser: onComplete")
    }

    /**
     * Per-group muted stream; subscribeMutedUsers feeds the global stream into the same handler.
     */
    fun loadMutedUsers(groupId: String) {
        chatRepository.observeMutedUsers(groupId)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { onMutedUsersNext(it) },
                { onMutedUsersError(it) },
                { onMutedUsersComplete() }
            )?.let { disposables.add(it) }
    }

    /**
     * Appends in place and then reassigns the same list, so observers are notified of the change.
     * Duplicates are not checked.
     */
    private fun addMutedUser(mutedUser: MutedUser) {
        if (mutedUsersData.getValue() == null) {
            mutedUsersData.value = arrayListOf(mutedUser)
        } else {
            val list: ArrayList<MutedUser> = mutedUsersData.getValue()!!
            list.add(mutedUser)
            mutedUsersData.value = list
        }
    }

    /**
     * Removing through the iterator allows deleting during the loop and removes every entry with a
     * matching id, not just the first.
     */
    private fun removeMutedUser(mutedUser: MutedUser) {
        val iterator = mutedUsers.iterator()
        while (iterator.hasNext()) {
            if (mutedUser.id.equals(iterator.next().id)) {
                iterator.remove()
            }
        }
    }

    /**
     * Same pattern as addMutedUser: creates the list on the first event, otherwise appends and
     * reassigns to notify observers.
     */
    fun addBannedUser(bannedUser: BannedUser) {
        if (bannedUsersData.getValue() == null) {
            bannedUsersData.value = arrayListOf(bannedUser)
        } else {
            val list: ArrayList<BannedUser> = bannedUsersData.getValue()!!
            list.add(bannedUser)
            bannedUsersData.value = list
        }
    }

    /**
     * Removes only the first entry with a matching id and returns at once, so the loop never
     * continues over the changed list. Returns null when there is no list or no match, and
     * applyBannedUserEvent then skips republishing.
     */
    fun removeBannedUser(bannedUser: BannedUser): ArrayList<BannedUser>? {
        val list = bannedUsersData.getValue() ?: return null
        for (bannedUserIndex in list) {
            if (bannedUser.id.equals(bannedUserIndex.id)) {
                list.remove(bannedUserIndex)
                return list
            }
        }
        return null
    }

    fun getGroupId() = currentGroupId

    fun loadPinnedMessages(groupId: String) {
        // The message fetched in flatMap has its own operation, which gets overwritten with the
        // operation of the event that requested it before it is posted.
        chatRepository
            .observePinnedMessage(groupId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.flatMap {
                // The event's ids are captured before the inner fetch, so doOnNext can copy the
                // event's operation onto the fetched message.
                val messageId = it.messageId
                val operation = it.operation
                chatRepository
                    .getMessage(groupId, messageId)
                    ?.toObservable()
                    ?.onErrorResumeNext(Observable.empty())
                    ?.doOnNext { msg -> msg.operation = operation }
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(Schedulers.io())
            }
            ?.map {
                // If the sender is not yet in the members cache, the map blocks on the io thread
                // to fetch and store their data. Errors are only printed, and the chat is passed
                // on in any case.
                if (!chatRepository.members.containsKey(it.userId)) {
                    try {
                        val chat = chatRepository.requestMembersForChat(it)
                        val ch = chat?.blockingGet()
                        ch?.let { response ->
                            if (response.success) {
                                chatRepository.storeMembers(ch)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                it
            }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.subscribe(
                { chat ->
                    chat?.let {
                        Log.d(tag, "pinned message: $it")
                        // postValue, because this subscriber runs on the io scheduler.
                        pinnedMessageData.postValue(it)
                    }
                },
                {
                    Log.d(tag, "getPinnedMessages error")
                },
                {
                    Log.d(tag, "getPinnedMessages complete")
                }
            )?.let { disposables.add(it) }
    }

    /**
     * Global muted stream, handled the same way as the per-group one.
     */
    private fun subscribeMutedUsers() {
        chatRepository
            .observeGlobalMutedUsers()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { onMutedUsersNext(it) },
                { onMutedUsersError(it) },
                { onMutedUsersComplete() }
            )?.let { disposables.add(it) }
    }

    private fun onGlobalBannedComplete() {
        Log.d(tag, "getGlobalBannedUser: onComplete")
    }

    private fun onGlobalBannedNext(userId: String, user: BannedUser) {
        applyBannedUserEvent(user, userId)
    }

    private fun onGlobalBannedError(throwable: Throwable?) {
        Log.d(tag, "getGlobalBannedUser: onError")
    }

    /**
     * Global banned events go through the same applyBannedUserEvent as the per-group stream,
     * checked against the user id captured here.
     */
    private fun subscribeGlobalBannedUsers(userId: String) {
        chatRepository
            .observeGlobalBannedUsers()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { onGlobalBannedNext(userId, it) },
                { onGlobalBannedError(it) },
                { onGlobalBannedComplete() }
            )?.let { disposables.add(it) }
    }

    /**
     * joinGroupAndLoadInfo runs only after getBlockedUsers returns; if it throws, the error is
     * logged and the group is never joined or fetched.
     */
    private fun getBlockedUsers() {
        viewModelScope.launch {
            try {
                chatRepository.getBlockedUsers()
                joinGroupAndLoadInfo(getGroupId())
            } catch (e: Exception) {
                Log.e(
                    "getBlockedUsers",
                    "${e.message ?: ""}"
                )
            }
        }
    }

    /**
     * Posts Event(false) only when the flag is exactly false; a true or null flag posts nothing.
     */
    fun checkUserActive() {
        val flag = chatRepository.getFlag()
        flag?.takeIf { !it }?.let { notFoundData.value = Event(it) }
    }

    /**
     * Posts Event(true) whatever value enableFlag has.
     */
    fun setChatEnabled(enableFlag: Boolean) {
        chatRepository.setFlag(enableFlag)
        chatVisibilityData.value = Event(true)
    }

    /**
     * A true response posts (sid, true), a false response posts nothing, and an exception posts
     * (sid, false).
     */
    fun blockUser(sid: String) {
        viewModelScope.launch {
            try {
                val response = chatRepository.blockUser(sid)
                if (response) {
                    blockUserResultData.value = Event(Pair(sid, true))
                }
            } catch (e: Exception) {
                blockUserResultData.value = Event(Pair(sid, false))
            }
        }
    }

    /**
     * Only a true response posts; false or an exception posts nothing.
     */
    fun unblockUser(sid: String) {
        viewModelScope.launch {
            try {
                val response = chatRepository.unblockUser(sid)
                if (response) {
                    unblockUserResultData.value = Event(true)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getMember(userId: String) = chatRepository.members[userId]

    /**
     * Hides a chat only when all of these hold: its sender is in bannedUsersData, the viewer is
     * not an admin, the sender is not the viewer, and that ban has deleteAllMessages set. For
     * example, a banned sender without deleteAllMessages still shows.
     */
    fun isBannedChat(chat: Chat): Boolean {
        val bannedUsers = bannedUsersData.value
        if (bannedUsers != null) {
            for (bannedUser in bannedUsers) {
                if (chat.userId.equals(bannedUser.id, ignoreCase = false)) {
                    if (!chatRepository.isAdmin(currentUserId) && !chat.userId.equals(
                            currentUserId,
                            ignoreCase = false
                        )) {
                        if (bannedUser.deleteAllMessages)
                            return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Checks the private mutedUsers list, not mutedUsersData. Admins and the sender's own messages
     * are never treated as muted.
     */
    fun isMutedChat(chat: Chat): Boolean {
        for (mutedUser in mutedUsers) {
            if (chat.userId.equals(mutedUser.id, ignoreCase = false) && !chatRepository.isAdmin(currentUserId)
                && !chat.userId.equals(currentUserId, ignoreCase = false)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * A deleted chat counts as deleted for everyone except admins.
     */
    fun isDeletedChat(chat: Chat): Boolean {
        return if (chat.isDeleted && chatRepository.isAdmin(currentUserId))
            false
        else
            chat.isDeleted
    }

    /**
     * Hidden chats stay visible to admins and to their own sender.
     */
    fun isHiddenChat(chat: Chat): Boolean {
        return chat.isHidden && !chatRepository.isAdmin(currentUserId)
                && !chat.userId.equals(currentUserId, ignoreCase = false)
    }

    /**
     * For example, a deleted chat seen by a non-admin gets showAsHidden true, and filterChats then
     * drops it.
     */
    fun updateChatVisibility(chat: Chat) {
        val showAsHidden = isDeletedChat(chat) || isHiddenChat(chat)
        chat.showAsHidden = showAsHidden
    }

    /**
     * Skips a message whose _id is already present. Otherwise it appends in place to the current
     * list, or to a new list if chatsData has no value, and posts the list either way.
     */
    @Synchronized
    fun addChatMessage(message: Chat) {
        val list = chatsData.value ?: ArrayList()
        var found = false
        for (chat in list) {
            if (chat._id == message._id) {
                found = true
                break
            }
        }
        if (!found)
            list.add(message)
        chatsData.postValue(list)
    }

    /**
     * Works on a copy and replaces the first element equal to chat (by Chat.equals) at its index,
     * refreshing its visibility first. The copy is returned without being posted, so chatsData
     * itself is unchanged.
     */
    @Synchronized
    fun updateChat(chat: Chat): ArrayList<Chat> {
        val array = chatsData.value as ArrayList<Chat>
        val newArray: ArrayList<Chat> = ArrayList()
        newArray.addAll(array)
        for (chatSet in array) {
            if (chat.equals(chatSet)) {
                updateChatVisibility(chat)
                val index = newArray.indexOf(chatSet)
                newArray[index] = chat
                break
            }
        }
        return newArray
    }

    /**
     * Uses currentGroupId, so this must run after startSessionWithGroup has set it.
     */
    private fun subscribeUserCount() {
        chatRepository.getUserCount(currentGroupId)?.
        subscribeOn(Schedulers.io())?.
        observeOn(AndroidSchedulers.mainThread())?.
        subscribe(
                { handleUserCount(it) },
                { handleUserCountError(it) }
            )?.let { disposables.add(it) }

    }

    private fun handleUserCountError(e: Throwable) {
        Log.d(tag, "getGroupInfo:OnError" + " " + e.message)
    }

    /**
     * The value is cast to Int; a value of another type throws, and the exception is caught and
     * printed.
     */
    private fun handleUserCount(it: Any?) {
        try {
            Log.d(tag, "getGroupInfo:OnSuccess")
            it?.let {
                userCountData.value = it as Int
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a multipart body from the file path, uploads it, and posts the returned URL; any
     * failure posts the exception message to errorMessageData.
     */
    fun postDoubtScreenshot(filePath: String) {
        viewModelScope.launch {
            try {
                val multipartBody = ImageUtils.createMultipartPart(filePath)
                val response = repository.uploadNotesScreenshot(multipartBody)
                postImageUrl(response.imageUrl.url)
            } catch (e: Exception) {
                errorMessageData.postValue(e.message.toString())
            }
        }
    }

    private fun postImageUrl(url: String) {
        imageUrlData.postValue(Event(url))
    }

    /**
     * The result arrives through the callback; if the call throws, Event(true) is posted.
     */
    fun reportChat(chatMsgId: String, chatRoomId: String, selectedReportContent: String, sid: String, isMute: Boolean) {
        viewModelScope.launch {
            try {
                chatRepository.reportChat(chatMsgId, chatRoomId, selectedReportContent, sid, isMute, object : ResultCallback<Boolean> {
                    override fun onSuccess(data: Boolean) {
                        reportChatResultData.value = Event(data)
                    }
                })
            } catch (e: Exception) {
                Log.d("REPORT_CHAT_EXP", e.message.toString())
                reportChatResultData.value = Event(true)
            }
        }

    }

    /**
     * The local currentUserId shadows the field. If the repository has no user id, the method
     * returns and neither joins the group nor fetches its info.
     */
    private fun joinGroupAndLoadInfo(groupId: String) {
        val currentUserId = chatRepository.loadCurrentUserId() ?: return
        addCurrentUserToMembers(groupId, currentUserId)
        fetchGroupInfo(groupId)
    }

    /**
     * retry(3) resubscribes up to three times after an error, so there are at most four attempts
     * before the error handler logs the failure.
     */
    fun addCurrentUserToMembers(groupId: String, userId: String) {
        chatRepository.addUserToGroup(groupId, userId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3)
            .subscribe(
                { task ->
                    if (task is Task<*>) {
                        Log.d(tag, "user added in members list")
                    }
                },
                { error ->
                    error.message?.let {
                        Log.d(tag, "user was not added in members list")
                        Log.d(tag, error.message!!)
                    }
                }
            )
    }

    /**
     * Every emitted string is posted to errorMessageData. "success" posts Event(false) to
     * firebaseFailedData, "failure" and "canclled" post Event(true), and any other value posts
     * nothing there. The setValue calls work because viewModelScope runs on the main dispatcher.
     */
    fun checkForFirebaseWorkingOrNot(chatId: String) {
        try {
            viewModelScope.launch {
                chatRepository.checkIfFirebaseWorking(chatId).collect {
                    errorMessageData.postValue(it)
                    when (it) {
                        "success" -> {
                            firebaseFailedData.value = Event(false)
                        }
                        "failure", "canclled" -> {
                            firebaseFailedData.value = Event(true)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            errorMessageData.postValue(ex.message.toString())
        }
    }

    /**
     * Passes three callbacks to the helper: the first signals readiness, and the other two both
     * report a handshake failure, but only the third also posts firebaseErrorData.
     */
    fun initFirebaseHandlers() {
        firebaseHelper.init({
            firebaseReadyData.value = Event(true)
        }, {
            pollFailureData.postValue(
                Event(
                    PrinoVexFailureAttributes(
                        "Firebase Handshake failed",
                        it,
                    )
                )
            )
        }, {
            pollFailureData.postValue(
                Event(
                    PrinoVexFailureAttributes(
                        "Firebase Handshake failed",
                        it,
                    )
                )
            )
            firebaseErrorData.postValue(Event(true))
        })
    }

    /**
     * initDatabase runs before the user id is loaded. Both ids are set before getBlockedUsers
     * starts its chain, because that chain reads getGroupId and currentUserId.
     */
    fun startSessionWithGroup(groupId: String) {
        chatRepository.initDatabase()
        currentUserId = chatRepository.loadCurrentUserId() ?: ""
        currentGroupId = groupId
        getBlockedUsers()
        firebaseHelper.disconnect(groupId, currentUserId)
    }

    fun clear() {
        firebaseHelper.stop()
    }

    /**
     * Ends the stored Rx subscriptions and stops the Firebase helper when the ViewModel is
     * destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        clear()
    }

    /**
     * Returns "admin" only when the loaded user id equals some AdminId.id; every other path,
     * including a null user id, ends in "participant".
     */
    fun getCurrentRole(): String {
        val currentUserId: String? = chatRepository.loadCurrentUserId()
        currentUserId?.let {
            for (adminId in adminIds) {
                if (it == adminId.id) {
                    return "admin"
                }
            }
            for (userId in userIds) {
                if (it.equals(userId)) {
                    return "participant"
                }
            }
        }
        return "participant"
    }

}
