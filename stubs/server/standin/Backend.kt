// Stands in for the app's backend (not available here): the endpoints of the app's Retrofit interfaces,
// answered from in-memory state on 127.0.0.1.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Accounts, users, moments, groups, auctions and the rest, kept in memory. A user signs in by a code the
 * server dispatched ([issuedCode] gives it to a test; it is also logged), by account and password, or by
 * token; each later request carries the token in the "Token" header. [im] hears of sign-ins and group
 * sessions so the IM server lets the same user in.
 */
class Backend(private val im: ImLink = ImLink.NONE) {

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handle: (Req) -> MockResponse)

    private class Account(val uid: Long, var password: String?)

    private val server = MockWebServer()
    private val routes = ArrayList<Route>()
    private val ids = AtomicLong(1000)
    private fun nextId() = ids.incrementAndGet()
    private fun now() = System.currentTimeMillis()

    private val users = ConcurrentHashMap<Long, JsonObject>()
    private val wallets = ConcurrentHashMap<Long, JsonObject>()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, Long>()
    private val codes = ConcurrentHashMap<String, String>()
    private val pushTokens = ConcurrentHashMap<Long, JsonObject>()
    private val follows = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val blocked = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val visits = CopyOnWriteArrayList<Triple<Long, Long, Long>>()
    private val moments = CopyOnWriteArrayList<JsonObject>()
    private val momentLikes = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val comments = CopyOnWriteArrayList<JsonObject>()
    private val commentLikes = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val groups = ConcurrentHashMap<Long, JsonObject>()
    private val groupMembers = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val admins = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val groupApplies = CopyOnWriteArrayList<JsonObject>()
    private val notices = CopyOnWriteArrayList<Pair<Long, JsonObject>>()
    private val auctions = ConcurrentHashMap<Long, JsonObject>()
    private val bids = CopyOnWriteArrayList<JsonObject>()
    private val aiApis = ConcurrentHashMap<Long, JsonObject>()
    private val files = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private val shareCodes = ConcurrentHashMap<String, String>()
    private val contactTimes = ConcurrentHashMap<Pair<Long, Long>, Long>()
    private val contactSessions = ConcurrentHashMap<Pair<Long, Long>, Long>()
    private val noteNames = ConcurrentHashMap<Pair<Long, Long>, String>()

    /** Places the map endpoints search, near and by name. */
    private val places = listOf(
        Triple("Central Station", 52.5251, 13.3694), Triple("City Library", 52.5186, 13.3936),
        Triple("Riverside Park", 52.5120, 13.4010), Triple("Harbour Market", 53.5438, 9.9668),
        Triple("Old Town Square", 50.0875, 14.4213), Triple("University Campus", 48.1507, 11.5800)
    )

    private val groupCategories = listOf(1L to "Friends", 2L to "Games", 3L to "Study", 4L to "Music")
    private val momentTags = listOf(1L to "Daily", 2L to "Travel", 3L to "Food", 4L to "Pets", 5L to "Art")

    /** The hosts the remote host config (url_config.json) names: the stand-ins' base URLs by the keys of server.properties. */
    @Volatile var hosts: Map<String, String> = emptyMap()

    /** Config fields a test sets over the defaults (a newer version, say); it clears them after. */
    val configExtra = ConcurrentHashMap<String, Any>()

    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"

    fun start(): Backend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun shutdown() = server.shutdown()

    /** Values a test puts over the served app config ("config"), and removes again. */
    val configOverrides = ConcurrentHashMap<String, Any>()

    /** The last code dispatched to a phone (country code + number, e.g. "8612345") or e-mail address. */
    fun issuedCode(phoneOrEmail: String): String? = codes[phoneOrEmail]

    /** Where the last code went (a phone or e-mail address, as [issuedCode] takes it). */
    @Volatile var lastCodeTo: String? = null
        private set

    /** A test's own purchase of [coins] coins for the user; nothing else ever pays. */
    fun setPurchase(uid: Long, coins: Long) {
        val w = wallets.getValue(uid)
        w.addProperty("golds", w.get("golds").asLong + coins)
        coinRecord(uid, "Purchase", coins)
    }

    /** A user with account and password, signed in; returns its token. */
    fun addUser(account: String, password: String, nickname: String): String {
        val uid = newUser(nickname)
        accounts[account] = Account(uid, password)
        return signIn(uid)
    }

    fun userIdOf(token: String): Long? = tokens[token]

    /** The config's feature bits (enableFlag: 2 the plot hall, 4 AI voices); a test turns features on. */
    @Volatile var enableFlag: Long = 0

    /** A test's own record that [uid] signed up with [inviter]'s invite code (the app sends no code). */
    fun setInvitedBy(uid: Long, inviter: Long) {
        user(uid).addProperty("invited_by", inviter)
    }

    /** The push registration the user's app last sent, or null. */
    fun pushInfoOf(uid: Long): JsonObject? = pushTokens[uid]

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trimStart('/')
        val uid = request.getHeader("Token")?.let { tokens[it] }
        return try {
            for (route in routes) {
                if (route.method != request.method) continue
                val m = route.pattern.matchEntire(path) ?: continue
                return route.handle(Req(request, uid, route.names.zip(m.groupValues.drop(1)).toMap()))
            }
            fail(Fail(404, 404, "No such endpoint"))
        } catch (e: Fail) {
            fail(e)
        } catch (e: RuntimeException) {
            fail(Fail(400, 400000, "Bad request: ${e.javaClass.simpleName}"))
        }
    }

    private fun on(method: String, path: String, handle: (Req) -> MockResponse) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = Regex(path.replace("{id}", "(\\d+)").replace(Regex("\\{\\w+}"), "([^/]+)"))
        routes.add(Route(method, pattern, names, handle))
    }

    // ---- users ----

    private fun newUser(nickname: String?): Long {
        val uid = nextId()
        users[uid] = obj(
            "id" to uid, "display_id" to (100000 + uid).toString(), "vip_level" to 0, "vip_expired" to 0,
            "nickname" to nickname, "sex" to 0, "sex_remain_times" to 1, "invite_code" to "I$uid", "privacy_flag" to 0, "register_time" to now(),
            "deleted" to 0
        )
        wallets[uid] = obj("id" to uid, "golds" to 0, "sign_golds" to 0, "diamonds" to 0)
        return uid
    }

    private fun signIn(uid: Long): String {
        users[uid]?.addProperty("login_time", now())
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = uid
        im.userSignedIn(token, uid)
        return token
    }

    private fun user(uid: Long): JsonObject = users[uid] ?: throw Fail(404, 404001, "User not found")

    /** The public part of a user (BasisUserVo). */
    private fun basis(uid: Long): JsonObject {
        val u = user(uid)
        return JsonObject().apply {
            for (k in listOf("id", "display_id", "vip_level", "nickname", "avatar", "sex", "bg_url", "signature", "deleted", "update_time")) {
                u.get(k)?.let { add(k, it) }
            }
        }
    }

    private fun loginVo(uid: Long, token: String) = obj("token" to token, "user" to user(uid))

    private fun codeKey(r: Req): String {
        val email = r.str("email")
        if (!email.isNullOrBlank()) return email
        return (r.str("country_code") ?: "") + r.need("phone", "Phone number")
    }

    init {
        on("POST", "login/code/dispatch") { r ->
            val key = codeKey(r)
            val code = (100000 + (Math.random() * 900000).toInt()).toString()
            codes[key] = code
            lastCodeTo = key
            println("[stand-in] login code for $key: $code")
            ok(obj("code" to 0, "valid_time" to 60))
        }
        // Code login: the code dispatched to the phone or e-mail; a new user is made on first sign-in.
        on("POST", "login/code") { r ->
            val key = codeKey(r)
            val code = r.need("code", "Code")
            if (codes[key] != code) throw Fail(400, 400002, "Wrong verification code")
            codes.remove(key)
            val account = accounts.getOrPut(key) { Account(newUser(null), null) }
            ok(loginVo(account.uid, signIn(account.uid)))
        }
        on("POST", "login/account") { r ->
            val name = r.need("account", "Account")
            val password = r.need("password", "Password")
            val account = accounts[name]
            if (account == null || account.password != password) throw Fail(400, 400003, "Wrong account or password")
            ok(loginVo(account.uid, signIn(account.uid)))
        }
        on("POST", "login/token") { r -> ok(loginVo(r.me, r.request.getHeader("Token")!!)) }
        on("POST", "login/third_part") { r ->
            val type = r.need("type", "Type")
            val key = type + ":" + r.need("token", "Token")
            val account = accounts.getOrPut(key) { Account(newUser(null), null) }
            ok(loginVo(account.uid, signIn(account.uid)))
        }
        on("POST", "login/account/delete") { r -> markDeleted(r.me); empty() }
        on("POST", "user/delete") { r -> user(r.me).addProperty("delete_reason", r.str("reason") ?: ""); markDeleted(r.me); empty() }
        on("POST", "user/account/cancel_delete") { r ->
            val u = user(r.me)
            if (u.opt("delete_time") == null) throw Fail(400, 400004, "The account is not being deleted")
            u.remove("delete_time"); u.addProperty("deleted", 0)
            empty()
        }
        on("POST", "user/password") { r ->
            val password = r.need("password", "Password")
            val name = r.str("account")
            val account = accounts.entries.firstOrNull { it.value.uid == r.me && (name == null || it.key == name) }
            if (account == null) {
                accounts[r.need("account", "Account")] = Account(r.me, password)
            } else {
                account.value.password = password
            }
            ok(obj("account_type" to r.str("account_type"), "account" to (name ?: account?.key)))
        }
        on("GET", "user/accounts") { r ->
            ok(obj("accounts" to accounts.filter { it.value.uid == r.me && it.value.password != null }.map { mapOf("account_type" to "account", "account" to it.key) }))
        }
        on("POST", "user/basis") { r ->
            val u = user(r.me)
            r.str("nickname")?.let { if (it.isBlank()) throw Fail(400, 400001, "Nickname is empty"); u.addProperty("nickname", it) }
            for (k in listOf("avatar", "bg_url", "signature")) r.str(k)?.let { u.addProperty(k, it) }
            r.long("birthday")?.let { u.addProperty("birthday", it) }
            r.long("privacy_flag")?.let { u.addProperty("privacy_flag", it) }
            r.int("sex")?.let {
                val remain = u.get("sex_remain_times").asInt
                if (u.get("sex").asInt != 0 && u.get("sex").asInt != it) {
                    if (remain <= 0) throw Fail(400, 400005, "Sex can no longer be changed")
                    u.addProperty("sex_remain_times", remain - 1)
                }
                u.addProperty("sex", it)
            }
            u.addProperty("update_time", now())
            ok(obj("sex_remain_times" to u.get("sex_remain_times").asInt))
        }
        on("POST", "user/push") { r -> pushTokens[r.me] = r.body; empty() }
        on("GET", "user/query") { r ->
            val list = (r.q("ids") ?: "").split(',').mapNotNull { it.trim().toLongOrNull() }.filter { users.containsKey(it) }
            ok(obj("users" to list.map { basis(it) }))
        }
        on("GET", "user/extra") { r ->
            val target = r.qLong("user_id") ?: r.me
            user(target)
            val visitor = r.qLong("visitor_id") ?: r.uid
            if (visitor != null && visitor != target) visits.add(Triple(target, visitor, now()))
            ok(obj(
                "id" to target,
                "fans_count" to follows.count { it.value.contains(target) },
                "follows_count" to (follows[target]?.size ?: 0),
                "liked_count" to moments.filter { creatorOf(it) == target }.sumOf { it.get("like_count").asInt },
                "visit_count" to visits.count { it.first == target },
                "online" to if (im.isOnline(target)) 1 else 0,
                // charm: coins' worth of gifts received; wealth: of gifts sent (as the gift ranks count them)
                "charm" to tips.filter { it.get("to_user_id").asLong == target }.sumOf { it.get("gift").asJsonObject.get("price").asLong * it.get("count").asInt },
                "wealth" to tips.filter { it.get("from_user_id").asLong == target }.sumOf { it.get("gift").asJsonObject.get("price").asLong * it.get("count").asInt },
                "last_login_time" to user(target).opt("login_time")
            ))
        }
        on("GET", "user/wallet") { r -> ok(obj("wallet" to wallets[r.me])) }
        on("GET", "coin/records") { r ->
            ok(obj("records" to coinRecords.filter { it.get("user_id").asLong == r.me }.reversed().page(r.count(), r.offset())))
        }
        on("GET", "pay/products") { r -> ok(obj("products" to payProducts.filter { it.get("type").asString == r.q("type") })) }
        on("POST", "pay/order") { r ->
            val id = r.needLong("product_id")
            if (payProducts.none { idOf(it) == id }) throw Fail(404, 404090, "Product not found")
            ok(obj("order_id" to nextId(), "paid" to false))
        }
        on("GET", "user/visit") { r ->
            val before = r.qLong("time")?.takeIf { it > 0 } ?: Long.MAX_VALUE
            val mine = visits.filter { it.first == r.me && it.third < before }.sortedByDescending { it.third }.take(r.count())
            ok(obj("users" to mine.map { v -> obj("user" to basis(v.second), "visit_time" to v.third, "visit_count" to visits.count { it.first == r.me && it.second == v.second }) }))
        }
        on("GET", "user/ban") { r -> ok(obj("users" to (blocked[r.me] ?: emptySet<Long>()).toList().page(r.count(), r.offset()).map { obj("ban_type" to 0, "user" to basis(it)) })) }
        on("GET", "user/invite/records") { r -> ok(obj("records" to users.values.filter { it.opt("invited_by")?.asLong == r.me }.map { obj("user" to basis(idOf(it)), "register_time" to it.get("register_time")) }.page(r.count(), r.offset()), "total_amount" to 0)) }
        on("GET", "user/online") { r ->
            // privacy_flag bit 1 hides a user from this list (bit 2 from the nearby one)
            val online = users.keys.filter { it != r.me && im.isOnline(it) && (user(it).get("privacy_flag").asLong and 1L) == 0L }.sorted().page(r.count(), r.offset())
            ok(obj("users" to online.map { obj("user" to basis(it), "online_time" to now()) }))
        }
        // Nearby users: those whose last position (given by their own nearby queries) is known, nearest first, in metres.
        on("GET", "user/nearby") { r ->
            val keyword = r.q("keyword")
            val lat = r.q("lat")?.toDoubleOrNull()
            val lon = r.q("lon")?.toDoubleOrNull()
            if (lat != null && lon != null) positions[r.me] = lat to lon
            val here = positions[r.me] ?: throw Fail(400, 400007, "Your position is unknown")
            val list = positions.keys.filter { it != r.me && users.containsKey(it) && (user(it).get("privacy_flag").asLong and 2L) == 0L }
                .filter { keyword.isNullOrBlank() || user(it).get("nickname")?.asString?.contains(keyword, true) == true }
                .map { it to metres(here, positions.getValue(it)) }.sortedBy { it.second }
            ok(obj("users" to list.page(r.count(), r.offset()).map { obj("user" to basis(it.first), "distance" to it.second) }))
        }

        // ---- config ----
        on("GET", "config") { _ ->
            ok(obj("config_vo" to mapOf(
                "agreementPrivacy" to baseUrl + "page/privacy", "agreementRegister" to baseUrl + "page/register",
                "agreementCoinRecharge" to baseUrl + "page/coin", "agreementVipRecharge" to baseUrl + "page/vip",
                "newVersion" to 0, "newVersionForceUpdate" to 0, "enableFlag" to enableFlag,
                "vipUrl" to baseUrl + "page/vip", "rechargeUrl" to baseUrl + "page/recharge",
                "inviteUrl" to baseUrl + "page/invite", "thumbMaxSize" to 1024, "sourceMaxSize" to 10240,
                // The AI players of plot roles, by sex (a role's voice can be set when its player is one of them).
                "maleAIUsers" to aiPlayers.filter { user(it).opt("sex")?.asInt == 1 }.map { basis(it) },
                "femaleAIUsers" to aiPlayers.filter { user(it).opt("sex")?.asInt != 1 }.map { basis(it) },
                "userBagUrl" to baseUrl + "page/bag", "aiImageH5" to baseUrl + "page/ai_image"
            ) + configOverrides + configExtra))
        }
        on("GET", "config/url_config.json") { _ -> ok(hosts) }
        on("GET", "page/{name}") { r -> MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body><h1>${r.params["name"]}</h1></body></html>") }

        // ---- contacts (relation bits: 1 I follow, 2 follows me, 4 I blocked, 8 blocked me) ----
        on("POST", "contact/follow") { r -> follow(r, true) }
        on("DELETE", "contact/follow") { r -> follow(r, false) }
        on("POST", "contact/black") { r -> val c = contactId(r); user(c); blocked.getOrPut(r.me) { ConcurrentHashMap.newKeySet() }.add(c); touch(r.me, c); empty() }
        on("DELETE", "contact/black") { r -> val c = contactId(r); blocked[r.me]?.remove(c); touch(r.me, c); empty() }
        on("POST", "contact/session") { r ->
            val c = contactId(r)
            user(c)
            if (blocked[c]?.contains(r.me) == true) throw Fail(403, 403004, "This user does not accept your messages")
            val sid = im.singleSession(r.me, c)
            contactSessions[r.me to c] = sid; contactSessions[c to r.me] = sid
            touch(r.me, c)
            val t = now()
            ok(obj("s_id" to sid, "parent_id" to 0, "type" to 1, "entity_id" to c, "name" to user(c).opt("nickname"), "mute" to 0,
                "status" to 0, "role" to 1, "top" to 0, "member_count" to 2, "function_flag" to 127, "deleted" to 0, "c_time" to t, "m_time" to t))
        }
        on("POST", "contact/note_name") { r -> val c = contactId(r); user(c); noteNames[r.me to c] = r.need("note_name", "Note name"); touch(r.me, c); empty() }
        on("GET", "contact") { r ->
            val relation = r.q("relation")?.toIntOrNull() ?: 0
            val k = r.q("keyword")
            val list = contactIds(r.me).map { contactVo(r.me, it) }
                .filter { relation == 0 || it.get("relation").asInt and relation != 0 }
                .filter { k.isNullOrBlank() || user(idOf(it)).opt("nickname")?.asString?.contains(k, true) == true }
            ok(obj("data" to list.sortedBy { idOf(it) }.page(r.count(), r.offset())))
        }
        on("GET", "contact/latest") { r ->
            val after = r.qLong("m_time") ?: 0
            ok(obj("data" to contactIds(r.me).map { contactVo(r.me, it) }.filter { it.get("m_time").asLong > after }
                .sortedBy { it.get("m_time").asLong }.page(r.count(), r.offset())))
        }
        on("GET", "contact/user") { r ->
            val wanted = (r.q("contact_ids") ?: "").split(',').mapNotNull { it.trim().toLongOrNull() }.filter { users.containsKey(it) }
            ok(obj("data" to wanted.map { contactVo(r.me, it) }))
        }
        on("GET", "contact/user/{id}") { r -> val c = r.path("id"); user(c); ok(obj("contact" to contactVo(r.me, c))) }

        // ---- moments ----
        on("POST", "moment") { r ->
            val content = r.str("content")
            val resources = r.body.get("resource_list")
            if (content.isNullOrBlank() && (resources == null || resources.isJsonNull || resources.asJsonArray.size() == 0)) {
                throw Fail(400, 400001, "Content is empty")
            }
            val t = now()
            moments.add(0, obj(
                "id" to nextId(), "creator" to basis(r.me), "content" to content, "content_type" to (r.int("content_type") ?: 0),
                "location" to r.body.get("location"), "tag" to tagText(r.body.get("tag_list")), "gift_id" to r.long("gift_id")?.also { gift(it) }, "score" to 0, "like_count" to 0,
                "comment_count" to 0, "resource_list" to r.body.get("resource_list"), "create_time" to t, "update_time" to t
            ))
            empty()
        }
        // My own moments (the app stamps them with my profile, they come without their creator's)
        on("GET", "moment/list") { r -> moments(r, moments.filter { creatorOf(it) == r.me }) }
        on("GET", "moment/recommend") { r -> moments(r, moments.sortedByDescending { it.get("like_count").asInt }) }
        on("GET", "moment/latest") { r ->
            val before = r.qLong("time")?.takeIf { it > 0 } ?: Long.MAX_VALUE
            moments(r, moments.filter { it.get("create_time").asLong < before })
        }
        on("GET", "moment/user") { r -> val u = r.qLong("user_id") ?: r.me; moments(r, moments.filter { creatorOf(it) == u }) }
        on("GET", "moment/follow") { r -> val f = follows[r.me] ?: emptySet<Long>(); moments(r, moments.filter { creatorOf(it) in f }) }
        on("GET", "moment/liked") { r -> moments(r, moments.filter { momentLikes[idOf(it)]?.contains(r.me) == true }) }
        on("GET", "moment/commented") { r ->
            val ids = comments.filter { it.get("creator").asJsonObject.get("id").asLong == r.me }.map { it.get("moment_id").asLong }.toSet()
            moments(r, moments.filter { idOf(it) in ids })
        }
        on("GET", "moment/detail") { r -> ok(momentView(moment(r.qLong("id")), r.uid)) }
        on("POST", "moment/delete") { r ->
            val m = moment(r.long("id"))
            if (creatorOf(m) != r.me) throw Fail(403, 403001, "Not your moment")
            moments.remove(m); empty()
        }
        on("POST", "moment/like") { r ->
            val m = moment(r.long("id"))
            val likes = momentLikes.getOrPut(idOf(m)) { ConcurrentHashMap.newKeySet() }
            if (r.int("like") == 0) likes.remove(r.me) else likes.add(r.me)
            m.addProperty("like_count", likes.size); empty()
        }
        on("POST", "moment/pin") { r ->
            val m = moment(r.long("moment_id"))
            if (creatorOf(m) != r.me) throw Fail(403, 403001, "Not your moment")
            if (r.int("pinned") == 0) m.remove("pin_time") else m.addProperty("pin_time", now())
            empty()
        }
        on("POST", "moment/comment") { r ->
            val m = moment(r.long("moment_id"))
            val content = r.need("content", "Comment")
            val parent = r.long("parent_id")?.takeIf { it > 0 }
            val c = obj(
                "id" to nextId(), "moment_id" to idOf(m), "parent_id" to parent, "root_comment_id" to r.long("root_comment_id"),
                "creator" to basis(r.me), "like_count" to 0, "comment_count" to 0, "content" to content,
                "content_type" to (r.int("content_type") ?: 0), "resource_list" to r.body.get("resource_list"),
                "create_time" to now(), "update_time" to now()
            )
            comments.add(c)
            m.addProperty("comment_count", comments.count { it.get("moment_id").asLong == idOf(m) })
            parent?.let { p -> comments.firstOrNull { idOf(it) == p }?.let { it.addProperty("comment_count", comments.count { c2 -> c2.opt("parent_id")?.asLong == p }) } }
            ok(c)
        }
        on("GET", "moment/comment") { r ->
            val mid = r.qLong("moment_id")
            // Top-level comments page backwards: newest first, older than the time cursor (the app starts at 9999999999999)
            val before = r.qLong("time") ?: Long.MAX_VALUE
            val list = comments.filter { it.get("moment_id").asLong == mid && it.opt("parent_id") == null }
            ok(obj("comments" to list.filter { it.get("create_time").asLong < before }.sortedByDescending { it.get("create_time").asLong }.take(r.count()).map { c ->
                c.copyJson().apply { addProperty("liked", if (r.uid != null && commentLikes[idOf(c)]?.contains(r.uid) == true) 1 else 0) }
            }, "total" to list.size))
        }
        on("GET", "moment/comment/child") { r ->
            val pid = r.qLong("parent_id")
            commentPage(r, comments.filter { it.opt("parent_id")?.asLong == pid })
        }
        on("POST", "moment/comment/delete") { r ->
            val c = comments.firstOrNull { idOf(it) == r.long("comment_id") } ?: throw Fail(404, 404003, "Comment not found")
            // The author or the moment's owner may delete a comment
            if (c.get("creator").asJsonObject.get("id").asLong != r.me && moments.none { idOf(it) == c.get("moment_id").asLong && creatorOf(it) == r.me }) {
                throw Fail(403, 403001, "Not your comment")
            }
            comments.remove(c); empty()
        }
        on("POST", "moment/comment/like") { r ->
            val c = comments.firstOrNull { idOf(it) == r.long("comment_id") } ?: throw Fail(404, 404003, "Comment not found")
            val likes = commentLikes.getOrPut(idOf(c)) { ConcurrentHashMap.newKeySet() }
            if (r.int("operate_type") == 0) likes.remove(r.me) else likes.add(r.me)
            c.addProperty("like_count", likes.size); empty()
        }
        on("POST", "moment/comment/pin") { r ->
            val c = comments.firstOrNull { idOf(it) == r.long("comment_id") } ?: throw Fail(404, 404003, "Comment not found")
            if (r.int("pinned") == 0) c.remove("pin_time") else c.addProperty("pin_time", now())
            empty()
        }
        on("GET", "moment/tag") { r -> ok(obj("tags" to momentTags.page(r.count(), r.offset()).map { mapOf("id" to it.first, "title" to it.second) })) }
        on("GET", "moment/tag/category") { _ -> ok(obj("categories" to listOf(mapOf("id" to 1, "title" to "All", "tags" to momentTags.map { mapOf("id" to it.first, "title" to it.second) })))) }
        on("GET", "moment/tag/list") { r -> ok(momentTags.page(r.count(), r.offset()).map { mapOf("id" to it.first, "title" to it.second) }) }

        // ---- map ----
        on("GET", "map/search") { r ->
            val k = r.q("keyword") ?: ""
            locations(r, places.filter { it.first.contains(k, true) })
        }
        on("GET", "map/nearby") { r -> locations(r, byDistance(r)) }
        on("GET", "map/address") { r ->
            val k = r.q("keyword")
            locations(r, byDistance(r).filter { k.isNullOrBlank() || it.first.contains(k, true) })
        }

        // ---- groups ----
        on("POST", "group") { r ->
            val name = r.need("name", "Group name")
            val id = nextId()
            val g = obj(
                "id" to id, "display_id" to (500000 + id).toString(), "session_id" to nextId(), "owner_id" to r.me,
                "name" to name, "avatar" to (r.str("avatar") ?: ""), "introduce" to r.str("introduce"), "announce" to "",
                "qrcode" to baseUrl + "group/qr/$id", "enter_flag" to 0, "member_count" to 1, "apply_count" to 0,
                "category_id" to r.long("category_id"), "c_time" to now(), "m_time" to now()
            )
            groups[id] = g
            groupMembers[id] = ConcurrentHashMap.newKeySet<Long>().apply { add(r.me) }
            syncGroupSession(id)
            ok(obj("group" to g))
        }
        on("GET", "group/category") { r ->
            ok(obj("categories" to groupCategories.map { mapOf("id" to it.first, "name" to it.second, "parent_id" to (r.qLong("parent_id") ?: 0)) }))
        }
        on("GET", "group/category/groups") { r ->
            val cid = r.qLong("category_id")
            ok(obj("groups" to groups.values.filter { cid == null || cid == 0L || it.opt("category_id")?.asLong == cid }.sortedBy { idOf(it) }.page(r.count(), r.offset())))
        }
        on("GET", "group/search") { r ->
            val k = r.q("keywords") ?: ""
            ok(obj("groups" to groups.values.filter { it.get("name").asString.contains(k, true) || it.get("display_id").asString == k }.sortedBy { idOf(it) }.page(r.count(), r.offset())))
        }
        on("GET", "group/joins") { r ->
            val k = r.q("keyword")
            val mine = groups.values.filter { groupMembers[idOf(it)]?.contains(r.me) == true && (k.isNullOrBlank() || it.get("name").asString.contains(k, true)) }
            ok(obj("data" to mine.sortedBy { idOf(it) }.page(r.count(), r.offset())))
        }
        on("POST", "group/join") { r ->
            val gid = r.needLong("group_id")
            val g = group(gid)
            val who = r.long("u_id")?.takeIf { it > 0 } ?: r.me
            if (g.get("enter_flag").asInt != 0 && who == r.me) throw Fail(400, 400010, "This group needs an application to join")
            addMember(gid, who)
            empty()
        }
        on("POST", "group/apply") { r ->
            val gid = r.needLong("group_id")
            group(gid)
            if (groupMembers[gid]?.contains(r.me) == true) throw Fail(400, 400011, "Already a member")
            groupApplies.add(obj("id" to nextId(), "group_id" to gid, "apply_user" to basis(r.me), "u_id" to r.me, "apply_content" to r.str("reason"), "review_status" to 0, "create_time" to now()))
            refreshApplyCount(gid); empty()
        }
        on("GET", "group/applies") { r ->
            val gid = r.qLong("group_id")
            requireAdmin(gid ?: 0, r.me)
            ok(obj("applies" to groupApplies.filter { it.get("group_id").asLong == gid }.page(r.count(), r.offset())))
        }
        on("POST", "group/apply/review") { r ->
            val a = groupApplies.firstOrNull { idOf(it) == r.long("apply_id") } ?: throw Fail(404, 404005, "Application not found")
            val gid = a.get("group_id").asLong
            requireAdmin(gid, r.me)
            if (a.get("review_status").asInt != 0) throw Fail(400, 400014, "The application was already reviewed")
            // review_status as the app's ApplyStatus: 2 accepted, 1 rejected
            val status = r.int("review_status") ?: 2
            a.addProperty("review_status", status)
            if (status == 2) addMember(gid, a.get("u_id").asLong)
            refreshApplyCount(gid)
            ok(group(gid).get("apply_count"))
        }
        on("POST", "group/leave") { r ->
            val gid = r.needLong("group_id")
            val g = group(gid)
            if (g.get("owner_id").asLong == r.me) throw Fail(400, 400012, "The owner cannot leave; disband the group")
            groupMembers[gid]?.remove(r.me); syncGroupSession(gid); empty()
        }
        on("DELETE", "group/member") { r ->
            val gid = r.needLong("group_id")
            requireAdmin(gid, r.me)
            val who = r.needLong("user_id")
            if (who == group(gid).get("owner_id").asLong) throw Fail(403, 403002, "The owner cannot be removed")
            groupMembers[gid]?.remove(who); syncGroupSession(gid); empty()
        }
        on("POST", "group/member/role") { r ->
            val gid = r.needLong("group_id")
            if (group(gid).get("owner_id").asLong != r.me) throw Fail(403, 403002, "Only the owner can change roles")
            val who = r.needLong("user_id")
            if (groupMembers[gid]?.contains(who) != true) throw Fail(400, 400013, "Not a member")
            admins.getOrPut(gid) { ConcurrentHashMap.newKeySet() }.apply { if ((r.int("role") ?: 0) > 0) add(who) else remove(who) }
            empty()
        }
        on("POST", "group/disband") { r ->
            val gid = r.needLong("group_id")
            if (group(gid).get("owner_id").asLong != r.me) throw Fail(403, 403002, "Only the owner can disband the group")
            groups.remove(gid); groupMembers.remove(gid); empty()
        }
        // A group rises a level for 500 coins, up to level 3; the settings offer it by the group's upgrade_desc.
        on("POST", "group/upgrade") { r ->
            val gid = r.needLong("group_id")
            requireAdmin(gid, r.me)
            val g = group(gid)
            val level = g.opt("level")?.asInt ?: 1
            if (level >= 3) throw Fail(400, 400015, "The group is at its top level")
            pay(r.me, 500, "Group upgrade")
            g.addProperty("level", level + 1)
            empty()
        }
        on("POST", "group/recruit") { r -> requireAdmin(r.needLong("group_id"), r.me); empty() }
        on("POST", "group/notice") { r ->
            val gid = r.needLong("group_id")
            requireAdmin(gid, r.me)
            val content = r.need("content", "Notice")
            val old = r.long("notice_id")?.takeIf { it > 0 }?.let { id -> notices.firstOrNull { it.first == gid && idOf(it.second) == id } ?: throw Fail(404, 404006, "Notice not found") }
            val n = old?.second ?: obj("id" to nextId(), "creator" to basis(r.me), "create_time" to now()).also { notices.add(0, gid to it) }
            n.addProperty("title", r.str("title")); n.addProperty("content", content)
            ok(com.google.gson.JsonPrimitive(idOf(n).toString()))
        }
        on("GET", "group/notice") { r ->
            val gid = r.qLong("group_id")
            ok(obj("notices" to notices.filter { it.first == gid }.map { it.second }.page(r.count(), r.offset())))
        }
        on("POST", "group/notice/delete") { r ->
            val nid = r.needLong("id")
            val n = notices.firstOrNull { idOf(it.second) == nid } ?: throw Fail(404, 404006, "Notice not found")
            requireAdmin(n.first, r.me); notices.remove(n); empty()
        }
        on("PUT", "group/{id}") { r ->
            val gid = r.path("id")
            requireAdmin(gid, r.me)
            val g = group(gid)
            r.str("name")?.let { if (it.isBlank()) throw Fail(400, 400001, "Group name is empty"); g.addProperty("name", it) }
            for (k in listOf("avatar", "introduce", "announce")) r.str(k)?.let { g.addProperty(k, it) }
            r.int("enter_flag")?.let { g.addProperty("enter_flag", it) }
            g.addProperty("m_time", now()); syncGroupSession(gid); empty()
        }
        on("GET", "group/{id}") { r ->
            val gid = r.path("id")
            val g = group(gid).copyJson()
            if (r.q("need_online_count") == "1") g.addProperty("online_count", groupMembers[gid]!!.count { im.isOnline(it) })
            if (r.q("need_notice") == "1") notices.firstOrNull { it.first == gid }?.let { g.add("group_notice", it.second) }
            if (r.q("need_apply_count") != "1") g.remove("apply_count")
            val level = g.opt("level")?.asInt ?: 1
            if (level < 3) g.addProperty("upgrade_desc", "Upgrade to level ${level + 1} for 500 coins")
            ok(obj("group" to g))
        }

        // ---- auctions ----
        on("POST", "auction") { r ->
            val entity = r.needLong("entity_id")
            val type = r.need("entity_type", "Entity type")
            val start = r.long("start_price") ?: 0
            if (start <= 0) throw Fail(400, 400020, "The start price must be above zero")
            if (auctions.values.any { it.get("entity_id").asLong == entity && it.get("entity_type").asString == type && it.get("status").asInt == 1 }) {
                throw Fail(400, 400021, "This item is already on auction")
            }
            val id = nextId()
            val t = now()
            auctions[id] = obj(
                "id" to id, "seller_id" to r.me, "entity_id" to entity, "entity_type" to type, "start_price" to start,
                "current_price" to start, "status" to 1, "bid_count" to 0, "start_time" to t, "end_time" to t + 24 * 3600_000L,
                "create_time" to t
            )
            ok(obj("auction_id" to id))
        }
        on("POST", "auction/bid") { r ->
            val a = auction(r.long("auction_id"))
            val price = r.long("price") ?: 0
            if (a.get("status").asInt != 1 || a.get("end_time").asLong < now()) throw Fail(400, 400022, "The auction has ended")
            if (a.get("seller_id").asLong == r.me) throw Fail(400, 400023, "You cannot bid on your own auction")
            val current = a.get("current_price").asLong
            if (price <= current && a.get("bid_count").asInt > 0 || price < current) throw Fail(400, 400024, "The bid must be above $current")
            bids.add(obj("id" to nextId(), "auction_id" to idOf(a), "bidder_id" to r.me, "bidder" to basis(r.me), "price" to price, "create_time" to now()))
            a.addProperty("current_price", price)
            a.addProperty("bid_count", a.get("bid_count").asInt + 1)
            empty()
        }
        on("GET", "auction/detail") { r -> ok(obj("auction" to auctionView(auction(r.qLong("id"))))) }
        on("GET", "auction/bids") { r ->
            val aid = r.qLong("auction_id")
            ok(obj("bid_history" to bids.filter { it.get("auction_id").asLong == aid }.sortedByDescending { it.get("price").asLong }.page(r.count(), r.offset())))
        }
        // The hall's tabs each list one kind of item (entity_type "plot_template" or "smart_entity").
        on("GET", "auction/list") { r -> auctionList(r, auctions.values.filter { it.get("status").asInt == 1 && r.q("entity_type").let { t -> t == null || it.get("entity_type").asString == t } }) }
        on("GET", "auction/mine") { r -> auctionList(r, auctions.values.filter { it.get("seller_id").asLong == r.me }) }
        on("GET", "auction/bid/mine") { r ->
            val mine = bids.filter { it.get("bidder_id").asLong == r.me }.map { it.get("auction_id").asLong }.toSet()
            auctionList(r, auctions.values.filter { idOf(it) in mine })
        }
        on("GET", "auction/evaluation") { r ->
            val entity = r.qLong("entity_id")
            val sold = auctions.values.filter { it.get("entity_id").asLong == entity && it.get("bid_count").asInt > 0 }
            val open = auctions.values.firstOrNull { it.get("entity_id").asLong == entity && it.get("entity_type").asString == r.q("entity_type") && it.get("status").asInt == 1 }
            ok(obj("entity" to auctionEntity(r.q("entity_type") ?: "", entity ?: -1), "evaluation_price" to (sold.maxOfOrNull { it.get("current_price").asLong } ?: 0L),
                "auction_id" to open?.let { idOf(it) }))
        }

        // ---- AI APIs ----
        on("GET", "ai_api") { r ->
            val type = r.q("api_type")?.toIntOrNull()
            ok(obj("apis" to aiApis.values.filter { it.get("owner").asLong == r.me && (type == null || it.get("api_type").asInt == type) }
                .sortedBy { idOf(it) }.map { it.copyJson().apply { remove("owner") } }))
        }
        on("POST", "ai_api/add") { r ->
            val id = nextId()
            aiApis[id] = obj(
                "id" to id, "owner" to r.me, "name" to r.need("name", "Name"), "endpoint" to r.need("endpoint", "Endpoint"),
                "secret_key" to r.need("secret_key", "Secret key"), "model_name" to r.need("model_name", "Model name"),
                "description" to r.need("model_name"), "price" to 0, "success_count" to 0, "select" to 0, "api_type" to 1
            )
            empty()
        }
        on("POST", "ai_api/edit") { r ->
            val a = ownApi(r)
            for (k in listOf("name", "endpoint", "secret_key", "model_name")) a.addProperty(k, r.need(k))
            empty()
        }
        on("POST", "ai_api/delete") { r -> aiApis.remove(idOf(ownApi(r))); empty() }
        on("POST", "ai_api/select") { r ->
            val id = r.needLong("api_id")
            val a = aiApis[id] ?: throw Fail(404, 404010, "API not found")
            val plotId = r.long("plot_id")?.takeIf { it > 0 }
            val chatId = r.long("user_smart_entity_id")?.takeIf { it > 0 }
            when {
                plotId != null -> plot(plotId).also { if (it.get("creator").asJsonObject.get("id").asLong != r.me) throw Fail(403, 403082, "Only the plot's creator can choose") }
                    .addProperty("ai_api_id", idOf(a))
                chatId != null -> userEntity(r, chatId).addProperty("ai_api_id", idOf(a))
                else -> aiApis.values.filter { it.get("owner").asLong == r.me }.forEach { it.addProperty("select", if (it === a) 1 else 0) }
            }
            empty()
        }
        on("POST", "ai_api/test") { r ->
            val endpoint = r.need("endpoint", "Endpoint")
            r.need("secret_key", "Secret key"); r.need("model_name", "Model name")
            if (!endpoint.startsWith("http://") && !endpoint.startsWith("https://")) throw Fail(400, 400030, "The endpoint is not a URL")
            empty()
        }

        // ---- share codes, uploads ----
        on("POST", "share/code") { r ->
            val entity = r.need("entity_id", "Entity") + ":" + (r.str("entity_type") ?: "")
            val code = shareCodes.getOrPut(entity) { java.lang.Long.toString(nextId() * 7919, 36).uppercase() }
            files.getOrPut("share/$code.png") { "image/png" to shareCard(sharedName(r.need("entity_id", "Entity").toLongOrNull() ?: 0, r.int("entity_type"))) }
            ok(obj("share_url" to baseUrl + "share/$code", "share_image_url" to baseUrl + "files/share/$code.png", "invite_info" to (r.uid?.let { user(it).get("invite_code").asString })))
        }
        on("POST", "appendix") { r ->
            val business = r.need("business", "Business")
            val name = r.need("file_name", "File name")
            val key = "$business/${nextId()}-$name"
            ok(obj("method" to "PUT", "url" to baseUrl + "upload/$key", "params" to mapOf("Content-Type" to "application/octet-stream"), "upload_key" to baseUrl + "files/$key"))
        }
    }

    // ---- gifts, red packets, check-in, search, feedback ----

    /** The gift catalogue: id, name, price in coins. */
    private val giftList = listOf(Triple(1L, "Rose", 10L), Triple(2L, "Star", 50L), Triple(3L, "Crown", 200L), Triple(4L, "Rocket", 1000L))
    private val bags = ConcurrentHashMap<Long, MutableMap<Long, Int>>()
    private val tips = CopyOnWriteArrayList<JsonObject>()
    private val wallClaims = ConcurrentHashMap<Pair<Long, Long>, Int>()
    private val redPacks = CopyOnWriteArrayList<JsonObject>()
    private val signDays = ConcurrentHashMap<Long, MutableList<Long>>()
    private val reviewRewarded = ConcurrentHashMap.newKeySet<Long>()
    private val reports = CopyOnWriteArrayList<JsonObject>()

    /** The reports and help requests the user sent, oldest first. */
    fun feedbackOf(uid: Long): List<JsonObject> = reports.filter { it.get("reporter")?.asLong == uid }

    private fun gift(id: Long?): JsonObject {
        val g = giftList.firstOrNull { it.first == id } ?: throw Fail(404, 404030, "Gift not found")
        return obj("id" to g.first, "gift_type" to 0, "is_bag" to 0, "name" to g.second, "img_url" to baseUrl + "files/gift/${g.first}.png", "price" to g.third)
    }

    private fun day(t: Long = now()) = t / (24 * 3600_000L)

    /** Takes coins from the wallet, paid coins after the signed-in ones; not enough coins is the app's code 400104. */
    private fun pay(uid: Long, coins: Long, business: String = "Spent") {
        val w = wallets.getValue(uid)
        val sign = w.get("sign_golds").asLong
        val golds = w.get("golds").asLong
        if (sign + golds < coins) throw Fail(400, 400104, "Not enough coins")
        val fromSign = minOf(sign, coins)
        w.addProperty("sign_golds", sign - fromSign)
        w.addProperty("golds", golds - (coins - fromSign))
        coinRecord(uid, business, -coins)
    }

    /** Each change of a user's coins, oldest first: what for and by how much (coin/records). */
    private val coinRecords = CopyOnWriteArrayList<JsonObject>()

    private fun coinRecord(uid: Long, business: String, change: Long) {
        coinRecords.add(obj("id" to nextId(), "user_id" to uid, "business" to business, "change" to change, "create_time" to now()))
    }

    /** Coin packs and VIP plans; the store's billing can't be had here, so no order is ever paid. */
    private val payProducts = listOf(
        obj("id" to 1, "type" to "coin", "name" to "100 coins", "price" to "0.99", "coins" to 100, "vip_days" to 0),
        obj("id" to 2, "type" to "coin", "name" to "600 coins", "price" to "4.99", "coins" to 600, "vip_days" to 0),
        obj("id" to 3, "type" to "coin", "name" to "1300 coins", "price" to "9.99", "coins" to 1300, "vip_days" to 0),
        obj("id" to 11, "type" to "vip", "name" to "VIP, 1 month", "price" to "4.99", "coins" to 0, "vip_days" to 30),
        obj("id" to 12, "type" to "vip", "name" to "VIP, 1 year", "price" to "39.99", "coins" to 0, "vip_days" to 365)
    )

    init {
        on("GET", "gift") { _ -> ok(obj("gifts" to giftList.map { gift(it.first) })) }
        on("GET", "gift/bag") { r ->
            ok(obj("gifts" to (bags[r.me] ?: emptyMap<Long, Int>()).filter { it.value > 0 }.map { (id, n) -> gift(id).apply { addProperty("is_bag", 1); addProperty("count", n) } }))
        }
        on("POST", "gift/send") { r -> sendGift(r, false) }
        on("POST", "gift/bag/send") { r -> sendGift(r, true) }
        on("GET", "gift/wall") { r ->
            val uid = r.qLong("user_id") ?: r.me
            ok(obj("gift_walls" to giftList.map { g ->
                val got = tips.filter { it.get("to_user_id").asLong == uid && it.get("gift_id").asLong == g.first }.sumOf { it.get("count").asInt }
                obj("user_id" to uid, "gift_id" to g.first, "gift" to gift(g.first), "current_count" to got - (wallClaims[uid to g.first] ?: 0), "reward_limit_count" to 10,
                    "reward_desc" to "Collect 10 ${g.second} for one ${g.second} in the bag")
            }))
        }
        on("POST", "gift/wall/reward") { r ->
            val gid = r.needLong("gift_id")
            gift(gid)
            val got = tips.filter { it.get("to_user_id").asLong == r.me && it.get("gift_id").asLong == gid }.sumOf { it.get("count").asInt } - (wallClaims[r.me to gid] ?: 0)
            if (got < 10) throw Fail(400, 400031, "Not enough gifts collected yet")
            wallClaims.merge(r.me to gid, 10, Int::plus)
            bags.getOrPut(r.me) { ConcurrentHashMap() }.merge(gid, 1, Int::plus)
            ok(obj("current_count" to got - 10))
        }
        on("GET", "gift/tip/records") { r ->
            val entity = r.qLong("entity_id")
            val template = r.qLong("template_id")
            val list = tips.filter { (entity == null || it.opt("entity_id")?.asLong == entity) && (template == null || it.opt("plot_template_id")?.asLong == template) }
            ok(obj("records" to list.reversed().page(r.count(), r.offset())))
        }
        // Charm ranks the coins' worth of gifts received, wealth those sent; time_type 1 day, 2 week, 3 month, else all time.
        on("GET", "gift/rank") { r ->
            val side = if (r.q("type") == "wealth" || r.q("type") == "2") "from_user_id" else "to_user_id"
            val since = when (r.q("time_type")) { "1", "day" -> now() - 24 * 3600_000L; "2", "week" -> now() - 7 * 24 * 3600_000L; "3", "month" -> now() - 30 * 24 * 3600_000L; else -> 0L }
            val byUser = tips.filter { it.get("create_time").asLong >= since }.groupBy { it.get(side).asLong }
                .mapValues { e -> e.value.sumOf { it.get("gift").asJsonObject.get("price").asLong * it.get("count").asInt } }
            ok(obj("users" to byUser.entries.sortedByDescending { it.value }.mapIndexed { i, e -> obj("user_id" to e.key, "user" to basis(e.key), "rank" to i + 1, "score" to e.value) }))
        }

        on("POST", "red_pack") { r ->
            val count = r.int("count") ?: 0
            val coins = r.long("coins") ?: 0
            if (count <= 0) throw Fail(400, 400040, "Set how many red packets")
            if (coins < count) throw Fail(400, 400041, "Each red packet needs at least one coin")
            val sid = r.needLong("session_id")
            val w = wallets.getValue(r.me)
            if (w.get("sign_golds").asLong + w.get("golds").asLong < coins) throw Fail(400, 400104, "Not enough coins")
            val pack = obj("id" to nextId(), "sender" to r.me, "session_id" to sid, "count" to count, "coins" to coins,
                "title" to r.str("title"), "content" to r.str("content"), "create_time" to now(), "records" to emptyList<Any>())
            // The packet goes into the chat as a RedPackSend message (116) carrying RedPackMsgModel.
            im.postMessage(r.me, sid, 116, obj("red_pack" to obj("id" to idOf(pack), "session_id" to sid, "title" to r.str("title"), "content" to r.str("content"),
                "coins" to coins, "count" to count, "status" to 0, "create_time" to pack.get("create_time"), "creator" to basis(r.me))).toString())
            pay(r.me, coins, "Red packet")
            redPacks.add(pack)
            empty()
        }
        on("GET", "red_pack/records") { r ->
            val p = redPacks.firstOrNull { idOf(it) == r.qLong("id") } ?: throw Fail(404, 404040, "Red packet not found")
            ok(obj("records" to p.get("records")))
        }

        on("GET", "reward/sign/query") { r ->
            val days = signDays[r.me] ?: emptyList<Long>()
            val streak = streak(days)
            ok(obj("signed_today" to if (days.lastOrNull() == day()) 1 else 0, "sign_rewards" to (1..7).map { obj("id" to it, "icon" to baseUrl + "files/sign/$it.png", "count" to it * 10, "signed" to if (it <= streak) 1 else 0) },
                "tips1" to "Signed in $streak day(s) in a row", "tips2" to "Sign in daily for more coins"))
        }
        on("POST", "reward/sign/v2") { r ->
            val days = signDays.getOrPut(r.me) { CopyOnWriteArrayList() }
            if (days.lastOrNull() == day()) throw Fail(400, 400050, "Already signed in today")
            days.add(day())
            val reward = ((streak(days) - 1) % 7 + 1) * 10L
            val w = wallets.getValue(r.me)
            w.addProperty("sign_golds", w.get("sign_golds").asLong + reward)
            coinRecord(r.me, "Check-in", reward)
            ok(obj("status" to 1, "desc" to "+$reward coins", "success_id" to ((streak(days) - 1) % 7 + 1)))
        }
        on("POST", "reward/comment") { r ->
            if (!reviewRewarded.add(r.me)) throw Fail(400, 400051, "The review reward was already given")
            val w = wallets.getValue(r.me)
            w.addProperty("sign_golds", w.get("sign_golds").asLong + 50)
            coinRecord(r.me, "Review reward", 50)
            ok(obj("reward_coin" to 50, "reward_diamond" to 0, "reward_tag" to 0))
        }

        on("GET", "search") { r ->
            val k = r.q("keywords")?.trim()
            if (k.isNullOrEmpty()) throw Fail(400, 400001, "Keywords are empty")
            val type = r.q("search_type")
            val found = users.values.filter { it.opt("nickname")?.asString?.contains(k, true) == true && !entityOfAi.containsKey(it.get("id").asLong) || it.get("display_id").asString == k }
            ok(obj(
                "users" to if (type == null || type.isEmpty() || type == "user") found.map { basis(idOf(it)) }.page(r.count(), r.offset()) else emptyList(),
                "templates" to if (type.isNullOrEmpty() || type == "template") templates.values.filter { it.opt("open")?.asInt != 0 && it.opt("title")?.asString?.contains(k, true) == true }
                    .sortedBy { idOf(it) }.page(r.count(), r.offset()).map { templateView(it, r.uid) } else emptyList(),
                "plots" to if (type.isNullOrEmpty() || type == "plot") plots.values.filter { it.get("deleted").asInt == 0 && it.opt("title")?.asString?.contains(k, true) == true }
                    .sortedBy { idOf(it) }.page(r.count(), r.offset()).map { plotView(it) } else emptyList(),
                "smart_entities" to if (type.isNullOrEmpty() || type == "smart_entity") entities.values.filter { it.get("deleted").asInt == 0 && it.opt("open")?.asInt != 0 && it.opt("nickname")?.asString?.contains(k, true) == true }
                    .sortedBy { idOf(it) }.page(r.count(), r.offset()).map { entityView(it, r.uid) } else emptyList()
            ))
        }

        on("POST", "feedback/report") { r ->
            // the suspect is a user for report_type 1; for the other types it is the reported entity's id
            val suspect = r.needLong("suspect_id")
            if (r.int("report_type") == 1) user(suspect)
            if (r.str("sub_types").isNullOrBlank() && r.str("content").isNullOrBlank()) throw Fail(400, 400001, "Say what happened")
            reports.add(r.body.deepCopy().apply { addProperty("reporter", r.me); addProperty("create_time", now()) })
            empty()
        }
        on("POST", "feedback/help") { r ->
            r.need("content", "Content")
            reports.add(r.body.deepCopy().apply { addProperty("reporter", r.me); addProperty("create_time", now()) })
            empty()
        }
    }

    private fun streak(days: List<Long>): Int {
        var n = 0
        var d = days.lastOrNull() ?: return 0
        if (d < day() - 1) return 0
        for (x in days.reversed()) { if (x == d) { n++; d-- } else break }
        return n
    }

    private fun sendGift(r: Req, fromBag: Boolean): MockResponse {
        val g = gift(r.needLong("gift_id"))
        val count = r.int("count") ?: 1
        if (count <= 0) throw Fail(400, 400032, "Send at least one gift")
        val to = (r.body.get("to_user_ids")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asLong } ?: emptyList())
            .ifEmpty { listOfNotNull(r.long("match_user_id")) }
        if (to.isEmpty()) throw Fail(400, 400001, "Choose who gets the gift")
        to.forEach { user(it) }
        val bag = bags.getOrPut(r.me) { ConcurrentHashMap() }
        if (fromBag) {
            val have = bag[idOf(g)] ?: 0
            if (have < count * to.size) throw Fail(400, 400033, "Not enough of this gift in the bag")
            bag[idOf(g)] = have - count * to.size
        } else {
            pay(r.me, g.get("price").asLong * count * to.size, "Gift")
        }
        for (u in to) {
            val tip = obj("id" to nextId(), "from_user_id" to r.me, "to_user_id" to u, "gift_id" to idOf(g), "gift" to g, "from_user" to basis(r.me),
                "to_user" to basis(u), "count" to count, "create_time" to now(), "entity_id" to (r.long("smart_entity_id") ?: r.long("moment_id") ?: r.long("plot_id")),
                "plot_template_id" to r.long("plot_template_id"), "session_id" to r.long("session_id"), "moment_id" to r.long("moment_id"))
            tips.add(tip)
            im.signal(u, 601, tip.copyJson().apply { addProperty("animate_count", count) }.toString())
        }
        return ok(obj("wallet" to wallets[r.me], "remain_count" to (bag[idOf(g)] ?: 0)))
    }

    // ---- live rooms and random match; their signals go out through the IM server ----

    private class Room(val id: String, val owner: Long, val mode: Int, val media: com.google.gson.JsonElement?, val sessionId: Long?) {
        val members: MutableSet<Long> = ConcurrentHashMap.newKeySet()
        val called: MutableSet<Long> = ConcurrentHashMap.newKeySet()
        val joined = ConcurrentHashMap<Long, Long>()
        /** Published streams: stream session id to (publisher, offer SDP, status). */
        val streams = ConcurrentHashMap<String, Triple<Long, String, String>>()
    }

    private class Matcher(val uid: Long, val prefer: Int?) {
        var matchId: String? = null
        var peer: Matcher? = null
        @Volatile var rtcSessionId: String? = null
        @Volatile var sdp: String? = null
        @Volatile var left = false
    }

    private val rooms = ConcurrentHashMap<String, Room>()
    private val matchers = ConcurrentHashMap<Long, Matcher>()
    private val matchLock = Object()

    /** Live-call signal kinds inside IM signal 400 (body {"type", "room_id", "u_id", "msg", ...}). */
    object LiveSignals {
        const val BEING_REQUESTED = 1
        const val CANCEL_BEING_REQUESTED = 2
        const val REJECT_REQUEST = 3
        const val ACCEPT_REQUEST = 4
        const val HANGUP = 5
        const val END_CALL = 7
        const val PARTICIPANT_START_PUSH = 8
    }

    private fun room(id: String?): Room = rooms[id ?: ""] ?: throw Fail(404, 404050, "The call has ended")

    private fun liveSignal(to: Long, type: Int, room: Room, from: Long, msg: String?, extra: Map<String, Any?> = emptyMap()) {
        val body = obj("type" to type, "room_id" to room.id, "u_id" to from, "mode" to room.mode, "msg" to msg, "members" to room.members.toList(),
            "create_time" to now(), *extra.toList().toTypedArray())
        im.signal(to, 400, body.toString())
    }

    private fun joinRoomRes(room: Room, uid: Long) = obj(
        "room" to obj("id" to room.id, "owner_id" to room.owner, "mode" to room.mode, "media_params" to room.media, "engine" to "cloudflare_sfu",
            "participants" to room.members.map { m ->
                val stream = room.streams.entries.lastOrNull { it.value.first == m && it.value.third == "start" }?.key ?: ""
                obj("u_id" to m, "role" to if (m == room.owner) 1 else 2, "join_time" to (room.joined[m] ?: 0L), "stream_key" to stream)
            },
            "members" to room.members.map { basis(it) }, "session_id" to room.sessionId),
        "token" to "$uid@${room.id}"
    )

    /** The answer to an SDP offer: the same media, with the direction turned round and this side taking the DTLS role. */
    private fun answerSdp(offer: String): String = offer.lines().joinToString("\r\n") { line ->
        when (line.trim()) {
            "a=sendonly" -> "a=recvonly"
            "a=recvonly" -> "a=sendonly"
            "a=setup:actpass" -> "a=setup:active"
            else -> line.trimEnd('\r')
        }
    }

    private fun matchView(m: Matcher): JsonObject? = m.sdp?.let { obj("rtc_session_id" to m.rtcSessionId, "sdp" to it) }

    init {
        on("POST", "live/room") { r ->
            val mode = r.int("mode") ?: 1
            val room = Room(UUID.randomUUID().toString(), r.me, mode, r.body.get("media_params"), r.long("session_id"))
            room.members.add(r.me); room.joined[r.me] = now()
            rooms[room.id] = room
            ok(joinRoomRes(room, r.me))
        }
        on("POST", "live/room/join") { r ->
            val room = room(r.str("room_id"))
            room.called.remove(r.me)
            if (room.members.add(r.me)) { room.joined[r.me] = now(); room.members.filter { it != r.me }.forEach { liveSignal(it, LiveSignals.ACCEPT_REQUEST, room, r.me, null) } }
            ok(joinRoomRes(room, r.me))
        }
        on("POST", "live/room/call") { r ->
            val room = room(r.str("room_id"))
            if (r.me !in room.members) throw Fail(403, 403050, "Not in this call")
            val members = r.body.get("members")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asLong } ?: emptyList()
            if (members.isEmpty()) throw Fail(400, 400001, "Choose whom to call")
            for (m in members) {
                user(m)
                if (blocked[m]?.contains(r.me) == true) throw Fail(403, 403004, "This user does not accept your calls")
                room.called.add(m)
                liveSignal(m, LiveSignals.BEING_REQUESTED, room, r.me, r.str("msg"), mapOf("duration" to r.long("duration"), "caller" to basis(r.me)))
            }
            empty()
        }
        on("POST", "live/room/call/cancel") { r ->
            val room = room(r.str("room_id"))
            val members = r.body.get("members")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asLong } ?: room.called.toList()
            members.filter { room.called.remove(it) }.forEach { liveSignal(it, LiveSignals.CANCEL_BEING_REQUESTED, room, r.me, r.str("msg")) }
            empty()
        }
        on("POST", "live/room/refuse") { r ->
            val room = room(r.str("room_id"))
            if (!room.called.remove(r.me)) throw Fail(400, 400050, "No call to refuse")
            room.members.forEach { liveSignal(it, LiveSignals.REJECT_REQUEST, room, r.me, r.str("msg")) }
            empty()
        }
        on("POST", "live/room/leave") { r ->
            val room = room(r.str("room_id"))
            room.members.remove(r.me)
            room.streams.entries.removeIf { it.value.first == r.me }
            room.members.forEach { liveSignal(it, LiveSignals.HANGUP, room, r.me, null) }
            if (room.members.size < 2 && room.called.isEmpty()) {
                rooms.remove(room.id)
                room.members.forEach { liveSignal(it, LiveSignals.END_CALL, room, r.me, null) }
            }
            empty()
        }
        on("POST", "live/room/delete") { r ->
            val room = room(r.str("room_id"))
            if (room.owner != r.me) throw Fail(403, 403051, "Only the caller can end the call")
            rooms.remove(room.id)
            (room.members + room.called).filter { it != r.me }.forEach { liveSignal(it, LiveSignals.END_CALL, room, r.me, null) }
            empty()
        }

        on("POST", "live/stream/publish") { r ->
            val room = room(r.str("room_id"))
            if (r.me !in room.members) throw Fail(403, 403050, "Not in this call")
            if (r.str("type") != "offer") throw Fail(400, 400051, "Only an offer can be published")
            val sdp = r.need("sdp", "Offer")
            val sid = UUID.randomUUID().toString().replace("-", "")
            room.streams[sid] = Triple(r.me, sdp, "new")
            // Unlike a real SFU such as Cloudflare's, whose answer carries its own ICE
            // credentials, DTLS fingerprint and candidates, answerSdp gives back the offer's own
            // lines. Only the sendonly/recvonly direction and the actpass setup line are changed,
            // so the answer repeats the offerer's ICE ufrag, password and fingerprint.
            ok(obj("session_id" to sid, "type" to "answer", "sdp" to answerSdp(sdp)))
        }
        on("POST", "live/stream/subscribe") { r ->
            val room = room(r.str("room_id"))
            if (r.me !in room.members) throw Fail(403, 403050, "Not in this call")
            val stream = room.streams[r.need("session_id", "Stream")] ?: throw Fail(404, 404051, "No such stream")
            if (stream.first !in room.members) throw Fail(404, 404051, "The stream has ended")
            // The answer is built from the subscriber's own offer, like the publish answer, so the
            // publisher's SDP kept in streams is never used here. A real SFU's answer would
            // describe the forwarded media instead.
            ok(obj("renegotiation" to false, "type" to "answer", "sdp" to answerSdp(r.need("sdp", "Offer"))))
        }
        // A publisher marks its streams started (or stopped); started streams are the participants' stream keys.
        on("POST", "live/stream/status") { r ->
            val room = room(r.str("room_id"))
            val status = r.need("status", "Status")
            val mine = room.streams.entries.filter { it.value.first == r.me && (it.key == r.str("session_id") || it.value.third != "stop") }
            if (mine.isEmpty()) throw Fail(404, 404051, "No stream published")
            mine.forEach { room.streams[it.key] = Triple(r.me, it.value.second, status) }
            // The others in the call start pulling a stream once it is started (ParticipantPushStreamSignal).
            if (status == "start") mine.forEach { st ->
                room.members.filter { it != r.me }.forEach { liveSignal(it, LiveSignals.PARTICIPANT_START_PUSH, room, r.me, null, mapOf("stream_key" to st.key, "time" to now())) }
            }
            empty()
        }

        on("POST", "match/start") { r ->
            // "prefer" carries the caller's stream session id (MatchManager sends it); a bare 1 or 2 asks for that sex.
            val prefer = r.str("prefer")
            val me = Matcher(r.me, prefer?.toIntOrNull()?.takeIf { it in 1..2 })
            if (prefer != null && prefer.toIntOrNull() == null) me.rtcSessionId = prefer
            synchronized(matchLock) {
                matchers.remove(r.me)?.let { old -> old.left = true }
                val other = matchers.values.firstOrNull { it.peer == null && !it.left && (me.prefer == null || me.prefer == 0 || user(it.uid).get("sex").asInt == me.prefer) }
                matchers[r.me] = me
                if (other != null) {
                    val id = UUID.randomUUID().toString()
                    me.matchId = id; other.matchId = id; me.peer = other; other.peer = me
                    val t = now()
                    im.signal(other.uid, 410, obj("match_id" to id, "peer" to obj("user_id" to r.me, "rtc_session_id" to (me.rtcSessionId ?: "")), "create_time" to t).toString())
                    // the caller hears of its match once its start is answered (the app reads join signals after that answer)
                    val signal = obj("match_id" to id, "peer" to obj("user_id" to other.uid, "rtc_session_id" to (other.rtcSessionId ?: "")), "create_time" to t).toString()
                    Thread { Thread.sleep(300); im.signal(r.me, 410, signal) }.apply { isDaemon = true }.start()
                }
            }
            ok(obj("video_enable" to true, "audio_enable" to true, "media_params" to obj("video_max_bitrate" to 800, "audio_max_bitrate" to 64, "video_height" to 480, "video_width" to 640, "video_fps" to 24)))
        }
        // Join hands in this side's offer and waits (up to 20 s) for the peer's; no peer answer means the peer left.
        on("POST", "match/join") { r ->
            val me = matchers[r.me]?.takeIf { it.matchId == r.str("id") } ?: throw Fail(404, 404060, "No such match")
            me.rtcSessionId = r.str("rtc_session_id")
            me.sdp = r.need("sdp", "Offer")
            val peer = me.peer!!
            val end = now() + 20_000
            while (peer.sdp == null && !peer.left && now() < end) Thread.sleep(50)
            ok(obj("rtc" to if (peer.left) null else matchView(peer)))
        }
        on("POST", "match/reconnect") { r ->
            val me = matchers[r.me] ?: throw Fail(404, 404060, "No such match")
            me.sdp = r.need("sdp", "Offer")
            val peer = me.peer?.takeUnless { it.left } ?: throw Fail(400, 400060, "The other side has left")
            ok(obj("rtc" to matchView(peer)))
        }
        on("POST", "match/heartbeat") { r -> if (matchers[r.me]?.left != false) throw Fail(400, 400061, "Not matching"); empty() }
        on("POST", "match/leave") { r -> endMatch(r.me); empty() }
        on("POST", "match/stop") { r -> endMatch(r.me); empty() }
    }

    private fun endMatch(uid: Long) {
        val me = synchronized(matchLock) { matchers.remove(uid) } ?: return
        me.left = true
        me.peer?.let { peer -> if (!peer.left) im.signal(peer.uid, 411, obj("match_id" to me.matchId, "leave_time" to now()).toString()) }
    }

    // ---- AI characters (smart entities), their chats, AI media ----

    private val entities = ConcurrentHashMap<Long, JsonObject>()
    /** The chat identity (a user id) of each AI character, and back. */
    private val aiUserOf = ConcurrentHashMap<Long, Long>()
    private val entityOfAi = ConcurrentHashMap<Long, Long>()
    private val aiSessions = ConcurrentHashMap<Long, Long>()
    private val favors = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val entityCategories = listOf(1L to "Romance", 2L to "Adventure", 3L to "Friends", 4L to "Mystery")
    private val voices = listOf(1L to "Warm", 2L to "Bright", 3L to "Calm", 4L to "Deep")

    private fun entity(id: Long?): JsonObject = entities[id ?: -1]?.takeIf { it.get("deleted").asInt == 0 } ?: throw Fail(404, 404070, "Character not found")

    private fun entityView(e: JsonObject, uid: Long?): JsonObject = e.copyJson().apply {
        addProperty("favored", if (uid != null && favors[idOf(e)]?.contains(uid) == true) 1 else 0)
        addProperty("favored_count", favors[idOf(e)]?.size ?: 0)
        add("owner", basis(e.get("owner_id").asLong))
    }

    /**
     * An AI character's answer, made from what it was told and from its own description: it takes up the
     * longest words of the message and asks back about the first of them.
     */
    private fun aiReply(e: JsonObject, said: String): String {
        val words = Regex("[\\p{L}\\p{N}']+").findAll(said).map { it.value }.toList()
        val name = e.get("nickname").asString
        if (words.isEmpty()) return "$name looks at you, waiting for you to speak."
        val key = words.sortedByDescending { it.length }.take(2)
        val about = e.opt("description")?.asString?.takeIf { it.isNotBlank() }?.let { " (as $it)" } ?: ""
        return "$name$about: \"${words.joinToString(" ")}\"… so it is about ${key.joinToString(" and ")}? Tell me more about ${key.first()}."
    }

    /** A message to an AI character's chat gets the character's answer. */
    fun onImMessage(vo: com.zenravan.im.android.core.api.vo.MessageVo) {
        // The app sends bodies encrypted with the IM key (app2.AesCrypto); the server reads them with the same key.
        val text = vo.body?.let { app2.AesCrypto().decrypt(it) ?: it } ?: ""
        // In a plot the AI roles answer; those the sender chose (ext_data reply_ai_ids, their user ids) when it names them.
        val chosen = vo.extData?.let { com.google.gson.JsonParser.parseString(it).asJsonObject.opt("reply_ai_ids") }?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asLong }
        if (vo.type == 1 && vo.fUid !in aiPlayers) plots.values.firstOrNull { it.opt("session_id")?.asLong == vo.sId }?.let { p ->
            (plotMembers[idOf(p)] ?: emptyMap<Long, Long>()).filter { it.key in aiPlayers && (chosen == null || it.key in chosen) }.forEach { (ai, roleId) ->
                val role = roles(p).firstOrNull { idOf(it) == roleId } ?: return@forEach
                im.postMessage(ai, vo.sId, 1, aiReply(obj("nickname" to role.get("nickname").asString, "description" to role.opt("descriptor")), text))
            }
        }
        val aiUid = aiSessions[vo.sId] ?: return
        if (vo.fUid == aiUid || vo.type != 1) return
        val e = entities[entityOfAi[aiUid]] ?: return
        userEntities.values.firstOrNull { it.get("session_id").asLong == vo.sId }?.let { it.addProperty("said", it.get("said").asInt + 1) }
        im.postMessage(aiUid, vo.sId, 1, aiReply(e, text))
    }

    /** Each user's own copy of a character: the chat's session and the user's settings for it. */
    private val userEntities = ConcurrentHashMap<Long, JsonObject>()

    private fun newUserEntity(uid: Long, e: JsonObject): JsonObject {
        val u = user(uid)
        val ue = obj("id" to nextId(), "u_id" to uid, "entity_id" to idOf(e), "session_id" to nextId(), "image_mode" to 0, "personality_mode" to 0,
            "user_name" to (u.opt("nickname")?.asString ?: ""), "user_sex" to u.get("sex").asInt, "relation_setting" to "", "chat_setting" to "",
            "said" to 0, "permanent" to 0, "deleted" to 0, "create_time" to now())
        userEntities[idOf(ue)] = ue
        return ue
    }

    private fun userEntity(r: Req, id: Long?): JsonObject {
        val ue = userEntities[id ?: -1]?.takeIf { it.get("deleted").asInt == 0 } ?: throw Fail(404, 404072, "Chat not found")
        if (ue.get("u_id").asLong != r.me) throw Fail(403, 403071, "Not your chat")
        return ue
    }

    private fun userEntityView(ue: JsonObject) = ue.copyJson().apply {
        for (k in listOf("u_id", "entity_id", "said", "permanent", "permanent_time", "deleted", "create_time")) remove(k)
        add("smart_entity", entityView(entities.getValue(ue.get("entity_id").asLong), ue.get("u_id").asLong))
    }

    private fun canPermanent(ue: JsonObject) = ue.get("permanent").asInt == 0 && ue.get("said").asInt > 0

    private fun cardOf(o: JsonObject): Map<String, String>? {
        val d = o.opt("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: o
        val name = d.opt("name")?.asString ?: d.opt("nickname")?.asString ?: return null
        val fields = listOf("description", "personality", "scenario", "first_mes", "creator_notes", "system_prompt", "post_history_instructions")
        return fields.mapNotNull { k -> d.opt(k)?.takeIf { it.isJsonPrimitive }?.asString?.let { k to it } }.toMap() + ("name" to name) +
            ("description" to listOfNotNull(d.opt("description")?.asString, d.opt("personality")?.asString?.takeIf { it.isNotBlank() }).joinToString("\n"))
    }

    private fun cardFromJson(text: String): Map<String, String>? =
        runCatching { com.google.gson.JsonParser.parseString(text.trim()).asJsonObject }.getOrNull()?.let { cardOf(it) }

    /** The card in a PNG's "chara" tEXt chunk (base64 JSON), for a picture uploaded to this server. */
    private fun cardFromPng(url: String): Map<String, String>? {
        val bytes = files[url.substringAfter(baseUrl + "files/", "")]?.second ?: return null
        val data = java.io.DataInputStream(bytes.inputStream())
        if (bytes.size < 8) return null
        data.skipBytes(8)
        while (data.available() > 12) {
            val len = data.readInt()
            val type = String(ByteArray(4).also { data.readFully(it) }, Charsets.ISO_8859_1)
            val chunk = ByteArray(len).also { data.readFully(it) }
            data.skipBytes(4)
            if (type == "tEXt") {
                val text = String(chunk, Charsets.ISO_8859_1)
                if (text.substringBefore('\u0000') == "chara") {
                    return runCatching { String(java.util.Base64.getDecoder().decode(text.substringAfter('\u0000').trim()), Charsets.UTF_8) }.getOrNull()?.let { cardFromJson(it) }
                }
            }
        }
        return null
    }

    /** "Name: …", "Description: …", "First message: …", "Scenario: …" lines; without them the first capitalised word names the character. */
    private fun cardFromText(text: String): Map<String, String> {
        val keys = mapOf("name" to "name", "nickname" to "name", "description" to "description", "personality" to "personality",
            "first message" to "first_mes", "greeting" to "first_mes", "scenario" to "scenario", "world" to "scenario", "creator notes" to "creator_notes")
        val found = LinkedHashMap<String, String>()
        var last: String? = null
        for (line in text.lines()) {
            val key = keys[line.substringBefore(':', "").trim().lowercase()]
            if (key != null) { last = key; found[key] = line.substringAfter(':').trim() }
            else if (last != null && line.isNotBlank()) found[last] = found[last] + "\n" + line.trim()
        }
        if (found["name"].isNullOrBlank()) {
            found["name"] = Regex("\\b\\p{Lu}[\\p{L}']+").find(text)?.value ?: text.trim().split(Regex("\\s+")).first().take(20)
            if (found["description"] == null) found["description"] = text.trim()
        }
        found["personality"]?.let { found["description"] = listOfNotNull(found["description"], it).joinToString("\n") }
        return found
    }

    /** Who answers in an AI chat: the character of a character chat, or the first AI role of a plot's chat. */
    private fun aiSession(r: Req, sid: Long): Pair<Long, JsonObject> {
        aiSessions[sid]?.let { return it to entities.getValue(entityOfAi.getValue(it)) }
        val p = plots.values.firstOrNull { it.opt("session_id")?.asLong == sid && it.get("deleted").asInt == 0 } ?: throw Fail(404, 404071, "Not a character chat")
        if (plotMembers[idOf(p)]?.containsKey(r.me) != true) throw Fail(403, 403083, "Not in this plot")
        val (ai, roleId) = plotMembers.getValue(idOf(p)).entries.firstOrNull { it.key in aiPlayers }?.toPair()
            ?: throw Fail(400, 400088, "No AI plays a role in this plot")
        val role = role(p, roleId)
        return ai to obj("nickname" to role.get("nickname").asString, "description" to role.opt("descriptor"))
    }

    /** The text of the message a regeneration starts from (ResendReq.msg holds the message as JSON). */
    private fun said(msg: String): String =
        runCatching { com.google.gson.JsonParser.parseString(msg).asJsonObject.opt("content")?.asString }.getOrNull() ?: msg

    /** The name of a shared thing by the app's share types: 0 plot, 1 plot template, 2 AI character, 3 group. */
    private fun sharedName(id: Long, type: Int?): String = when (type) {
        0 -> plots[id]?.opt("title")?.asString
        1 -> templates[id]?.opt("title")?.asString
        2 -> entities[id]?.opt("nickname")?.asString
        3 -> groups[id]?.opt("name")?.asString
        else -> null
    } ?: "#$id"

    /** A share picture: one solid disc in a colour taken from the name, with the name under it. */
    private fun shareCard(name: String): ByteArray {
        val img = java.awt.image.BufferedImage(320, 320, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color.WHITE
        g.fillRect(0, 0, 320, 320)
        g.color = java.awt.Color(name.hashCode() and 0x7f7f7f)
        g.fillOval(80, 40, 160, 160)
        g.font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 24)
        g.drawString(name, (320 - g.fontMetrics.stringWidth(name)) / 2, 260)
        g.dispose()
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** A picture made from the request: stripes in colours taken from the text. */
    private fun picture(seed: String): String {
        val img = java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val h = seed.hashCode()
        for (y in 0 until 256) for (x in 0 until 256) {
            val band = (x + y + (h and 0xff)) / 32
            img.setRGB(x, y, ((h ushr (band % 3 * 8)) and 0xffffff) xor (band * 0x102030))
        }
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(img, "png", out)
        val key = "ai/${nextId()}.png"
        files[key] = "image/png" to out.toByteArray()
        return baseUrl + "files/" + key
    }

    init {
        on("POST", "smart_entity") { r ->
            val name = r.need("nickname", "Name")
            val id = nextId()
            val aiUid = newUser(name)
            user(aiUid).apply { r.str("avatar")?.let { addProperty("avatar", it) }; r.int("sex")?.let { addProperty("sex", it) } }
            aiUserOf[id] = aiUid; entityOfAi[aiUid] = id
            val e = r.body.deepCopy().apply {
                addProperty("id", id); addProperty("owner_id", r.me); addProperty("creator_id", r.me); addProperty("use_count", 0)
                addProperty("comment_count", 0); addProperty("tip_count", 0); addProperty("score", 0); addProperty("create_time", now()); addProperty("deleted", 0)
                if (get("open") == null) addProperty("open", 1)
            }
            entities[id] = e
            ok(obj("smart_entity" to entityView(e, r.me)))
        }
        on("PUT", "smart_entity") { r ->
            val e = entity(r.needLong("id"))
            if (e.get("owner_id").asLong != r.me) throw Fail(403, 403070, "Not your character")
            if (r.str("nickname")?.isBlank() == true) throw Fail(400, 400001, "Name is empty")
            for ((k, v) in r.body.entrySet()) if (k != "id" && k != "owner_id") e.add(k, v)
            r.str("nickname")?.let { user(aiUserOf.getValue(idOf(e))).addProperty("nickname", it) }
            empty()
        }
        on("POST", "smart_entity/delete") { r ->
            val e = entity(r.qLong("id"))
            if (e.get("owner_id").asLong != r.me) throw Fail(403, 403070, "Not your character")
            e.addProperty("deleted", 1); empty()
        }
        on("GET", "smart_entity/detail") { r -> ok(obj("smart_entity" to entityView(entity(r.qLong("id")), r.uid))) }
        on("GET", "smart_entity/category") { _ -> ok(obj("categories" to entityCategories.map { category(it) })) }
        on("GET", "smart_entity/category/list") { r ->
            val cid = r.qLong("category_id")
            // Category -4 (the app's default category, shown on the "Me" tab) is the caller's own characters.
            val list = if (cid == -4L) entities.values.filter { it.get("deleted").asInt == 0 && it.get("owner_id").asLong == r.me }
            else entities.values.filter { it.get("deleted").asInt == 0 && it.opt("open")?.asInt != 0 &&
                (cid == null || cid == 0L || it.opt("category_ids")?.toString()?.contains(cid.toString()) == true) }
            ok(obj("smart_entities" to list.sortedBy { idOf(it) }.page(r.count(), r.offset()).map { entityView(it, r.uid) }))
        }
        on("GET", "smart_entity/user") { r ->
            val owner = r.qLong("user_id") ?: r.me
            ok(obj("smart_entities" to entities.values.filter { it.get("deleted").asInt == 0 && it.get("owner_id").asLong == owner }
                .sortedBy { idOf(it) }.page(r.count(), r.offset()).map { entityView(it, r.uid) }))
        }
        // The chat with a character is an AI-character session (type 4) about the caller's own copy of the
        // character (user_smart_entity), made on first use; the character greets with its first message.
        on("POST", "smart_entity/session") { r ->
            val e = entity(r.needLong("entity_id"))
            val aiUid = aiUserOf.getValue(idOf(e))
            val mine = userEntities.values.firstOrNull { it.get("u_id").asLong == r.me && it.get("entity_id").asLong == idOf(e) && it.get("deleted").asInt == 0 }
            val fresh = mine == null
            val ue = mine ?: newUserEntity(r.me, e)
            val sid = ue.get("session_id").asLong
            im.groupSession(sid, idOf(ue), e.get("nickname").asString, listOf(r.me, aiUid), 4)
            aiSessions[sid] = aiUid
            e.addProperty("use_count", e.get("use_count").asInt + if (fresh) 1 else 0)
            if (fresh) e.opt("first_mes")?.asString?.takeIf { it.isNotBlank() }?.let { im.postMessage(aiUid, sid, 1, it) }
            val t = now()
            ok(obj("session" to obj("s_id" to sid, "parent_id" to 0, "type" to 4, "entity_id" to idOf(ue), "name" to e.get("nickname").asString, "mute" to 0,
                "status" to 0, "role" to 4, "top" to 0, "member_count" to 2, "function_flag" to 0, "deleted" to 0, "c_time" to t, "m_time" to t)))
        }
        on("GET", "smart_entity/user_entity") { r -> ok(obj("user_smart_entity" to userEntityView(userEntity(r, r.qLong("id"))))) }
        on("PUT", "smart_entity/user_entity") { r ->
            val ue = userEntity(r, r.needLong("id"))
            for (k in listOf("image_mode", "personality_mode", "user_sex")) r.int(k)?.let { ue.addProperty(k, it) }
            for (k in listOf("user_name", "relation_setting", "chat_setting")) r.str(k)?.let { ue.addProperty(k, it) }
            empty()
        }
        // Deleting the copy ends its chat: the next chat with the character starts afresh.
        on("POST", "smart_entity/user_entity/delete") { r ->
            val ue = userEntity(r, r.qLong("id"))
            ue.addProperty("deleted", 1)
            aiSessions.remove(ue.get("session_id").asLong)
            empty()
        }
        // A chat can be written into the character's history once, after the two have talked.
        on("GET", "smart_entity/user_entity/permanent") { r -> ok(obj("can_permanent" to if (canPermanent(userEntity(r, r.qLong("id")))) 1 else 0)) }
        on("POST", "smart_entity/user_entity/permanent") { r ->
            val ue = userEntity(r, r.needLong("id"))
            if (!canPermanent(ue)) throw Fail(400, 400072, if (ue.get("permanent").asInt == 1) "This chat is already in the history" else "Talk with the character first")
            ue.addProperty("permanent", 1); ue.addProperty("permanent_time", now())
            empty()
        }
        // Reads a character card: card JSON (TavernAI V1 or V2) in the prompt, a PNG card whose "chara" text chunk
        // holds it, or plain "Name: …" lines; nothing is created until the app posts the character.
        on("POST", "smart_entity/parse") { r ->
            val prompt = r.str("prompt")?.takeIf { it.isNotBlank() }
            val avatar = r.str("avatar")?.takeIf { it.isNotBlank() }
            if (prompt == null && avatar == null) throw Fail(400, 400001, "Give a description or a picture")
            val card = (prompt?.let { cardFromJson(it) } ?: avatar?.let { cardFromPng(it) } ?: prompt?.let { cardFromText(it) })
                ?: throw Fail(400, 400073, "No character found in the picture")
            val t = now()
            ok(obj("lanta_ria" to obj("id" to 0, "nickname" to (card["name"] ?: ""), "avatar" to (avatar ?: picture(card["description"] ?: prompt ?: "")), "sex" to 0,
                "description" to (card["description"] ?: ""), "creator_notes" to (card["creator_notes"] ?: ""), "first_mes" to (card["first_mes"] ?: ""),
                "open" to 1, "use_count" to 0, "favored_count" to 0, "comment_count" to 0, "tip_count" to 0, "score" to 0, "favored" to 0,
                "owner_id" to r.me, "owner" to basis(r.me), "pre_prompt" to card["system_prompt"], "suf_prompt" to card["post_history_instructions"],
                "world_view" to card["scenario"], "creator_id" to r.me, "create_time" to t, "deleted" to 0)))
        }


        // Regenerate: the replies the app names (msg_ids) give way to a new answer to the message it sends.
        on("POST", "ai_chat/resend") { r ->
            val (aiUid, e) = aiSession(r, r.needLong("session_id"))
            im.dropMessages(r.me, r.needLong("session_id"), r.body.getAsJsonArray("msg_ids")?.map { it.asLong } ?: emptyList())
            im.postMessage(aiUid, r.needLong("session_id"), 1, aiReply(e, said(r.need("msg", "Message"))))
            empty()
        }
        on("POST", "ai_chat/edit") { r ->
            val sid = r.needLong("session_id")
            val (aiUid, e) = aiSession(r, sid)
            im.postMessage(aiUid, sid, 1, aiReply(e, r.need("content", "Content")))
            empty()
        }
        on("POST", "ai_chat/restart") { r ->
            val sid = r.needLong("session_id")
            val (aiUid, e) = aiSession(r, sid)
            im.dropMessages(r.me, sid, 0, Long.MAX_VALUE)
            e.opt("first_mes")?.asString?.takeIf { it.isNotBlank() }?.let { im.postMessage(aiUid, sid, 1, it) }
            empty()
        }
        on("POST", "ai_chat/rollback") { r ->
            val sid = r.needLong("session_id")
            aiSession(r, sid)
            im.dropMessages(r.me, sid, r.long("time_from") ?: 0, r.long("time_to") ?: Long.MAX_VALUE)
            empty()
        }

        on("POST", "ai_media/chat_image") { r ->
            val sid = r.needLong("session_id")
            val (aiUid, e) = aiSession(r, sid)
            val url = picture(e.get("nickname").asString + ":" + r.long("msg_id"))
            im.postMessage(aiUid, sid, 4, obj("url" to url, "width" to 256, "height" to 256).toString())
            ok(obj("status" to 1))
        }
        on("POST", "ai_media/chat_voice") { r ->
            val text = r.need("text", "Text")
            val seconds = maxOf(1, text.length / 12)
            val rate = 8000
            val pcm = ByteArray(rate * seconds) { i -> (128 + 60 * Math.sin(i * 2 * Math.PI * (200 + text[i / rate % text.length].code % 200) / rate)).toInt().toByte() }
            val wav = java.io.ByteArrayOutputStream().apply {
                val h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                h.put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
                    .putInt(rate).putInt(rate).putShort(1).putShort(8).put("data".toByteArray()).putInt(pcm.size)
                write(h.array()); write(pcm)
            }.toByteArray()
            val key = "voice/${nextId()}.wav"
            files[key] = "audio/wav" to wav
            ok(obj("url" to baseUrl + "files/" + key, "duration" to seconds))
        }
        // Voices 1-2 are female (sex 2), 3-4 male (sex 1); no sex gives all.
        on("GET", "ai_media/voices") { r ->
            val sex = r.q("sex")?.toIntOrNull()?.takeIf { it == 1 || it == 2 }
            ok(obj("voices" to voices.filter { sex == null || (if (it.first <= 2) 2 else 1) == sex }.map { voiceVo(it) }))
        }
    }

    // ---- plot templates and plots; comments on templates and characters ----

    private val templates = ConcurrentHashMap<Long, JsonObject>()
    private val templateFavors = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val plots = ConcurrentHashMap<Long, JsonObject>()
    private val plotMembers = ConcurrentHashMap<Long, MutableMap<Long, Long>>()
    private val plotApplies = CopyOnWriteArrayList<JsonObject>()
    private val entityComments = CopyOnWriteArrayList<JsonObject>()
    private val templateCategories = listOf(1L to "Campus", 2L to "Fantasy", 3L to "City", 4L to "Horror")

    private fun template(id: Long?): JsonObject = templates[id ?: -1] ?: throw Fail(404, 404080, "Template not found")

    /** One text field's limit as the editors read it: the max length and the hint shown in the empty field. */
    private fun limit(max: Int, description: String) = obj("max" to max, "description" to description)

    private fun templateView(t: JsonObject, uid: Long?) = t.copyJson().apply {
        addProperty("favored", if (uid != null && templateFavors[idOf(t)]?.contains(uid) == true) 1 else 0)
        addProperty("comment_count", entityComments.count { it.get("kind").asString == "template" && it.get("entity_id").asLong == idOf(t) })
        add("owner", basis(t.get("owner_id").asLong))
    }

    private fun plot(id: Long?): JsonObject = plots[id ?: -1]?.takeIf { it.get("deleted").asInt == 0 } ?: throw Fail(404, 404081, "Plot not found")

    /** A plot as the app reads it: each role with who plays it and its voice; look_status 2 when [uid] may watch. */
    private fun plotView(p: JsonObject, uid: Long? = null) = p.copyJson().apply {
        val members = plotMembers[idOf(p)] ?: emptyMap<Long, Long>()
        addProperty("current_count", members.size)
        addProperty("apply_count", plotApplies.count { it.get("plot_id").asLong == idOf(p) && it.get("status").asInt == 0 })
        add("roles", arr(roles(p).map { role ->
            role.copyJson().apply {
                members.entries.firstOrNull { it.value == idOf(role) }?.key?.let { addProperty("user_id", it); add("user", basis(it)) }
                role.opt("voice_id")?.asLong?.let { v -> voices.firstOrNull { it.first == v }?.let { add("voice", voiceVo(it)) } }
            }
        }))
        for (k in listOf("icon", "content", "remark")) if (opt(k) == null) addProperty(k, "")
        if (uid != null && uid in (plotLookers[idOf(p)] ?: emptySet<Long>())) addProperty("look_status", 2)
        remove("lookers")
    }

    private fun roles(p: JsonObject): List<JsonObject> = p.opt("roles")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    private fun role(p: JsonObject, id: Long?): JsonObject = roles(p).firstOrNull { idOf(it) == id } ?: throw Fail(404, 404083, "No such role in this plot")

    private fun voiceVo(v: Pair<Long, String>) = obj("id" to v.first, "title" to v.second, "url" to baseUrl + "files/voice/sample-${v.first}.wav", "duration" to 3)

    /** Users let in to watch a plot's chat. */
    private val plotLookers = ConcurrentHashMap<Long, MutableSet<Long>>()
    /** The AI players of plot roles, a few of each sex (1 male, 2 female), there from the start; plotMembers tells whom each plays. */
    private val aiPlayers: List<Long> = listOf("Leon" to 1, "Milo" to 1, "Rowan" to 1, "Ava" to 2, "Iris" to 2, "Nora" to 2)
        .map { (name, sex) -> newUser(name).also { user(it).addProperty("sex", sex) } }

    private fun syncPlotSession(p: JsonObject) {
        val players = plotMembers.getValue(idOf(p)).keys.toList()
        im.groupSession(p.get("session_id").asLong, idOf(p), p.get("title").asString, players + (plotLookers[idOf(p)] ?: emptySet<Long>()).filter { it !in players }, 5)
    }

    /** What the caller won: the item of an auction whose highest bid is theirs. */
    private fun won(uid: Long, entityId: Long?): JsonObject {
        val a = auctions.values.firstOrNull { it.get("entity_id").asLong == entityId && bids.filter { b -> b.get("auction_id").asLong == idOf(it) }.maxByOrNull { b -> b.get("price").asLong }?.get("bidder_id")?.asLong == uid }
        return a ?: throw Fail(403, 403080, "You did not win this item")
    }

    private fun commentRoutes(kind: String, idParam: String) {
        on("GET", "$kind/comment") { r ->
            val eid = r.qLong(idParam)
            val list = entityComments.filter { it.get("kind").asString == kind && it.get("entity_id").asLong == eid && it.opt("parent_id") == null }
            ok(obj("comments" to list.sortedByDescending { it.opt("pin_time")?.asLong ?: 0 }.map { commentOut(it, r.uid) }, "total" to list.size))
        }
        on("GET", "$kind/comment/child") { r ->
            val pid = r.qLong("parent_id")
            val after = r.qLong("last_id") ?: 0
            val list = entityComments.filter { it.opt("parent_id")?.asLong == pid && idOf(it) > after }
            ok(obj("comments" to list.page(r.count(), (if (kind == "smart_entity") r.qLong("offset")?.toInt() else 0) ?: 0).map { commentOut(it, r.uid) }, "total" to list.size))
        }
        on("POST", "$kind/comment") { r ->
            val eid = r.long("id") ?: r.long("entity_id") ?: r.needLong("template_id")
            if (kind == "template") template(eid) else entity(eid)
            val c = obj("id" to nextId(), "kind" to kind, "entity_id" to eid, "parent_id" to r.long("parent_id")?.takeIf { it > 0 },
                "root_comment_id" to r.long("root_comment_id"), "creator" to basis(r.me), "like_count" to 0, "comment_count" to 0,
                "content" to r.need("content", "Comment"), "content_type" to (r.int("content_type") ?: 0), "resource_list" to r.body.get("resource_list"),
                "create_time" to now(), "update_time" to now())
            entityComments.add(c)
            c.opt("parent_id")?.asLong?.let { p -> entityComments.firstOrNull { idOf(it) == p }?.addProperty("comment_count", entityComments.count { it.opt("parent_id")?.asLong == p }) }
            ok(commentOut(c, r.me))
        }
        on("POST", "$kind/comment/pin") { r ->
            val c = entityComments.firstOrNull { idOf(it) == r.long("comment_id") } ?: throw Fail(404, 404003, "Comment not found")
            if (r.int("pinned") == 0) c.remove("pin_time") else c.addProperty("pin_time", now()); empty()
        }
        on("POST", "$kind/comment/delete") { r ->
            val c = entityComments.firstOrNull { idOf(it) == r.long("comment_id") } ?: throw Fail(404, 404003, "Comment not found")
            // The author or the character's (template's) creator may delete a comment
            val creator = (if (kind == "template") templates else entities)[c.get("entity_id").asLong]?.opt("creator_id")?.asLong
            if (c.get("creator").asJsonObject.get("id").asLong != r.me && creator != r.me) throw Fail(403, 403001, "Not your comment")
            entityComments.remove(c); empty()
        }
        on("POST", "$kind/comment/like") { r ->
            val c = entityComments.firstOrNull { idOf(it) == r.long("comment_id") } ?: throw Fail(404, 404003, "Comment not found")
            val likes = commentLikes.getOrPut(idOf(c)) { ConcurrentHashMap.newKeySet() }
            if (r.int("operate_type") == 0) likes.remove(r.me) else likes.add(r.me)
            c.addProperty("like_count", likes.size); empty()
        }
    }

    private fun commentOut(c: JsonObject, uid: Long?) = c.copyJson().apply {
        addProperty("liked", if (uid != null && commentLikes[idOf(c)]?.contains(uid) == true) 1 else 0)
        remove("kind")
    }

    init {
        commentRoutes("template", "template_id")
        commentRoutes("smart_entity", "entity_id")

        on("POST", "template/from_auction") { r ->
            val a = won(r.me, r.qLong("entity_id"))
            templates.values.firstOrNull { it.opt("auction_id")?.asLong == idOf(a) }?.let { return@on ok(obj("template" to templateView(it, r.me))) }
            val id = nextId()
            val t = obj("id" to id, "title" to "Template ${a.get("entity_id").asLong}", "content" to "", "role_count" to 0, "open" to 1, "score" to 0,
                "tip_count" to 0, "owner_id" to r.me, "creator_id" to a.get("seller_id").asLong, "auction_id" to idOf(a), "roles" to emptyList<Any>())
            templates[id] = t
            ok(obj("template" to templateView(t, r.me)))
        }
        on("POST", "smart_entity/from_auction") { r ->
            val a = won(r.me, r.qLong("entity_id"))
            val e = entities[a.get("entity_id").asLong] ?: throw Fail(404, 404070, "Character not found")
            e.addProperty("owner_id", r.me)
            ok(obj("smart_entity" to entityView(e, r.me)))
        }
        on("GET", "template/detail") { r -> ok(obj("template" to templateView(template(r.qLong("id")), r.uid))) }
        on("POST", "template/delete") { r ->
            val t = template(r.needLong("id"))
            if (t.get("owner_id").asLong != r.me) throw Fail(403, 403081, "Not your template")
            templates.remove(idOf(t)); empty()
        }
        on("POST", "template/favor") { r ->
            val t = template(r.needLong("id"))
            templateFavors.getOrPut(idOf(t)) { ConcurrentHashMap.newKeySet() }.apply { if (r.int("favor") == 0) remove(r.me) else add(r.me) }
            empty()
        }
        on("GET", "template/category") { _ -> ok(obj("categories" to templateCategories.map { category(it) })) }
        on("GET", "template/category/list") { r ->
            val cid = r.qLong("category_id")
            // Category -4 (the app's default category, shown on the "Me" tab) is the caller's own templates.
            val list = if (cid == -4L) templates.values.filter { it.get("owner_id").asLong == r.me }
            else templates.values.filter { it.opt("open")?.asInt != 0 && (cid == null || cid == 0L || it.opt("category_ids")?.toString()?.contains(cid.toString()) == true) }
            ok(obj("templates" to list.sortedBy { idOf(it) }.page(r.count(), r.offset()).map { templateView(it, r.uid) }))
        }
        on("GET", "template/user") { r ->
            val owner = r.qLong("user_id") ?: r.me
            ok(obj("templates" to templates.values.filter { it.get("owner_id").asLong == owner }.sortedBy { idOf(it) }.page(r.count(), r.offset()).map { templateView(it, r.uid) }))
        }
        // The template editor: its length limits, then posting a new template and saving an edited one (the owner's only).
        on("GET", "template/config") { _ ->
            ok(obj("config" to obj("templateTitleLimit" to limit(30, "Name the template"), "templateContentLimit" to limit(500, "What is the story about"),
                "templateSettingLimit" to limit(2000, "The hidden setting the AI follows"), "templateRoleNameLimit" to limit(20, "Role name"),
                "templateRoleDescLimit" to limit(200, "Who the role is"), "templateRoleSettingLimit" to limit(1000, "How the role behaves"))))
        }
        on("POST", "template") { r ->
            r.need("title", "Title")
            val id = nextId()
            val t = r.body.deepCopy().apply {
                addProperty("id", id); addProperty("owner_id", r.me); addProperty("creator_id", r.me); addProperty("score", 0); addProperty("tip_count", 0)
                addProperty("role_count", getAsJsonArray("roles")?.size() ?: 0)
                if (get("open") == null) addProperty("open", 1)
            }
            templates[id] = t
            empty()
        }
        on("PUT", "template") { r ->
            val t = template(r.needLong("id"))
            if (t.get("owner_id").asLong != r.me) throw Fail(403, 403081, "Not your template")
            if (r.str("title")?.isBlank() == true) throw Fail(400, 400001, "Title is empty")
            for ((k, v) in r.body.entrySet()) if (k != "id" && k != "owner_id" && k != "creator_id") t.add(k, v)
            t.getAsJsonArray("roles")?.let { t.addProperty("role_count", it.size()) }
            empty()
        }
        // The character editor's length limits.
        on("GET", "smart_entity/config") { _ ->
            ok(obj("config" to obj("roleNameLimit" to limit(30, "Name the character"), "roleDescLimit" to limit(500, "Who the character is"),
                "roleSettingLimit" to limit(1000, "How the character talks and behaves"), "roleFirstMesLimit" to limit(150, "The first thing it says"),
                "rolePrePromptLimit" to limit(2000, ""), "roleSufPromptLimit" to limit(2000, ""), "roleWorldViewLimit" to limit(1000, ""),
                "roleStatusBarLimit" to limit(2000, ""))))
        }

        on("GET", "plot/detail") { r -> ok(obj("plot" to plotView(plot(r.qLong("id")), r.uid))) }
        on("GET", "plot/category") { _ -> ok(obj("categories" to templateCategories.map { category(it) })) }
        on("GET", "plot/category/list") { r ->
            val cid = r.qLong("category_id")
            val list = plots.values.filter { it.get("deleted").asInt == 0 && (cid == null || cid == 0L || templates[it.opt("template_id")?.asLong ?: -1]?.opt("category_ids")?.toString()?.contains(cid.toString()) == true) }
            ok(obj("plots" to list.sortedBy { idOf(it) }.page(r.count(), r.offset()).map { plotView(it) }))
        }
        // All the caller's plots (the "Me" tab's "my plots" page).
        on("GET", "plot/all") { r -> ok(obj("plots" to plots.values.filter { it.get("deleted").asInt == 0 && plotMembers[idOf(it)]?.containsKey(r.me) == true }.sortedBy { idOf(it) }.page(r.count(), r.offset()).map { plotView(it) })) }
        on("GET", "plot/user") { r ->
            val uid = r.qLong("user_id") ?: r.me
            ok(obj("plots" to plots.values.filter { it.get("deleted").asInt == 0 && plotMembers[idOf(it)]?.containsKey(uid) == true }.sortedBy { idOf(it) }.page(r.count(), r.offset()).map { plotView(it) }))
        }
        // Begins a plot from a template: the caller's plot, waiting for its players, with a group chat session of its
        // members. Begun again by its creator (the plot's id), a waiting plot starts playing.
        on("POST", "plot/begin") { r ->
            plots[r.needLong("id")]?.takeIf { it.get("deleted").asInt == 0 }?.let { p ->
                if (p.get("creator").asJsonObject.get("id").asLong != r.me) throw Fail(403, 403082, "Only the plot's creator can start it")
                if (p.get("status").asInt != 0) throw Fail(400, 400089, "The plot has already started")
                p.addProperty("status", 1)
                return@on empty()
            }
            val t = template(r.needLong("id"))
            val id = nextId()
            val sid = nextId()
            plots[id] = obj("id" to id, "title" to t.get("title").asString, "icon" to t.opt("icon"), "content" to t.opt("content"), "status" to 0,
                "member_count" to maxOf(1, t.get("role_count").asInt), "create_time" to now(), "template_id" to idOf(t), "session_id" to sid,
                "creator" to basis(r.me), "open" to 1, "join_flag" to 0, "deleted" to 0,
                "roles" to (t.opt("roles")?.takeIf { it.isJsonArray }?.asJsonArray ?: com.google.gson.JsonArray()).mapIndexed { i, x ->
                    val role = x.asJsonObject
                    obj("id" to nextId(), "avatar" to (role.opt("avatar")?.asString ?: ""), "nickname" to (role.opt("nickname")?.asString ?: "Role ${i + 1}"),
                        "descriptor" to (role.opt("descriptor")?.asString ?: ""), "sex" to (role.opt("sex")?.asInt ?: 0), "sort" to i, "hidden_setting" to "")
                })
            plots.getValue(id).addProperty("member_count", maxOf(1, roles(plots.getValue(id)).size))
            plotMembers[id] = ConcurrentHashMap(mapOf(r.me to 0L))
            syncPlotSession(plots.getValue(id))
            empty()
        }
        on("POST", "plot/join") { r ->
            val p = plot(r.needLong("id"))
            if (p.get("join_flag").asInt != 0) throw Fail(400, 400080, "This plot needs an application to join")
            joinPlot(p, r.me, r.long("role_id") ?: 0)
            empty()
        }
        on("POST", "plot/join/apply") { r ->
            val p = plot(r.needLong("plot_id"))
            if (plotMembers[idOf(p)]?.containsKey(r.me) == true) throw Fail(400, 400081, "Already in this plot")
            val role = role(p, r.needLong("role_id"))
            if (plotApplies.any { it.get("plot_id").asLong == idOf(p) && it.get("u_id").asLong == r.me && it.get("status").asInt == 0 }) throw Fail(400, 400085, "You already applied")
            plotApplies.add(obj("id" to nextId(), "plot_id" to idOf(p), "role_id" to idOf(role), "apply_user" to basis(r.me), "u_id" to r.me,
                "content" to (r.str("content") ?: ""), "status" to 0, "create_time" to now()))
            empty()
        }
        on("GET", "plot/applies") { r ->
            val pid = r.qLong("plot_id")
            val p = plot(pid)
            ok(obj("applies" to plotApplies.filter { it.get("plot_id").asLong == pid }.page(r.count(), r.offset())
                .map { a -> a.copyJson().apply { add("role", roles(p).firstOrNull { idOf(it) == a.get("role_id").asLong } ?: obj("id" to 0, "avatar" to "", "nickname" to "", "descriptor" to "", "sex" to 0, "sort" to 0, "hidden_setting" to "")); remove("u_id"); remove("role_id") } }))
        }
        on("POST", "plot/apply/review") { r ->
            val a = plotApplies.firstOrNull { idOf(it) == r.long("apply_id") ?: r.long("id") } ?: throw Fail(404, 404082, "Application not found")
            val p = plot(a.get("plot_id").asLong)
            if (p.get("creator").asJsonObject.get("id").asLong != r.me) throw Fail(403, 403082, "Only the plot's creator can review")
            if (a.get("status").asInt != 0) throw Fail(400, 400086, "The application was already reviewed")
            // The app's apply status codes: 1 refused, 2 accepted.
            val status = if (r.int("passed") == 2) 2 else 1
            if (status == 2) joinPlot(p, a.get("u_id").asLong, a.get("role_id").asLong)
            a.addProperty("status", status); a.addProperty("review_user_id", r.me)
            ok(obj("apply_count" to plotApplies.count { it.get("plot_id").asLong == idOf(p) && it.get("status").asInt == 0 }))
        }
        on("POST", "plot/look/apply") { r ->
            val p = plot(r.needLong("plot_id"))
            if (plotMembers[idOf(p)]?.containsKey(r.me) == true || plotLookers[idOf(p)]?.contains(r.me) == true) throw Fail(400, 400087, "You can already see this plot")
            im.postMessage(r.me, p.get("session_id").asLong, 113, obj("user" to basis(r.me), "plot_id" to idOf(p), "text" to "${user(r.me).opt("nickname")?.asString ?: ""} asks to watch", "status" to 0).toString())
            empty()
        }
        on("POST", "plot/look/review") { r ->
            val p = plot(r.needLong("plot_id"))
            if (p.get("creator").asJsonObject.get("id").asLong != r.me) throw Fail(403, 403082, "Only the plot's creator can review")
            val who = r.needLong("user_id")
            user(who)
            if (r.int("action") == 1) { plotLookers.getOrPut(idOf(p)) { ConcurrentHashMap.newKeySet() }.add(who); syncPlotSession(p) }
            empty()
        }
        // An AI plays the role: one of the AI players of the role's sex not yet in this plot, speaking with the chosen voice.
        on("POST", "plot/ai/join") { r ->
            val p = plot(r.needLong("plot_id"))
            val role = role(p, r.needLong("role_id"))
            val aiUid = aiPlayers.firstOrNull { (user(it).get("sex").asInt == 1) == (role.get("sex").asInt == 1) && plotMembers.getValue(idOf(p))[it] == null }
                ?: throw Fail(400, 400083, "No AI player of this role's sex is free in this plot")
            r.long("voice_id")?.let { v -> if (voices.none { it.first == v }) throw Fail(404, 404084, "No such voice"); role.addProperty("voice_id", v) }
            joinPlot(p, aiUid, idOf(role))
            empty()
        }
        on("POST", "plot/ai/voice") { r ->
            val p = plot(r.needLong("plot_id"))
            if (p.get("creator").asJsonObject.get("id").asLong != r.me) throw Fail(403, 403082, "Only the plot's creator can set voices")
            val v = r.needLong("voice_id")
            if (voices.none { it.first == v }) throw Fail(404, 404084, "No such voice")
            role(p, r.needLong("role_id")).addProperty("voice_id", v)
            empty()
        }
        // Recruits a player for an open role: everyone online outside the plot hears of it (signal 501).
        on("POST", "plot/notification") { r ->
            val p = plot(r.needLong("plot_id"))
            val role = role(p, r.needLong("role_id"))
            if (plotMembers.getValue(idOf(p)).containsValue(idOf(role))) throw Fail(400, 400084, "Someone already plays this role")
            val note = obj("role" to role, "plot_id" to idOf(p), "creator" to p.get("creator")).toString()
            users.keys.filter { it != r.me && plotMembers.getValue(idOf(p))[it] == null && im.isOnline(it) }.forEach { im.signal(it, 501, note) }
            empty()
        }
        // Hides the plot from the halls, or shows it again.
        on("POST", "plot/mask") { r ->
            val p = plot(r.needLong("plot_id"))
            if (p.get("creator").asJsonObject.get("id").asLong != r.me) throw Fail(403, 403082, "Only the plot's creator can hide it")
            p.addProperty("open", if (p.opt("open")?.asInt == 0) 1 else 0); empty()
        }
    }

    /** [uid] takes the role [role] (one player a role; 0 plays none, as the plot's creator does). */
    private fun joinPlot(p: JsonObject, uid: Long, role: Long) {
        val members = plotMembers.getValue(idOf(p))
        if (members.containsKey(uid)) throw Fail(400, 400081, "Already in this plot")
        if (roles(p).isNotEmpty() && roles(p).all { r -> members.containsValue(idOf(r)) }) throw Fail(400, 400082, "The plot is full")
        if (role != 0L || roles(p).isNotEmpty()) role(p, role)
        if (members.containsValue(role)) throw Fail(400, 400084, "Someone already plays this role")
        members[uid] = role
        syncPlotSession(p)
    }

    // ---- chat wall, image emojis, audit tasks ----

    private val wall = ConcurrentHashMap<Long, Long>()
    private val wallLikes = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val emojiCategories = ConcurrentHashMap<Long, JsonObject>()
    private val emojis = ConcurrentHashMap<Long, JsonObject>()
    private val auditActions = CopyOnWriteArrayList<JsonObject>()

    private fun emojiCategory(uid: Long, id: Long?): JsonObject =
        emojiCategories[id ?: -1]?.takeIf { it.get("owner").asLong == uid && it.get("deleted").asInt == 0 } ?: throw Fail(404, 404090, "Emoji category not found")

    private fun newEmojiCategory(uid: Long, title: String, icon: String?): JsonObject {
        val t = now()
        val c = obj("id" to nextId(), "owner" to uid, "title" to title, "icon" to (icon ?: ""), "order_time" to t, "c_time" to t, "m_time" to t, "update_time" to t, "deleted" to 0)
        emojiCategories[idOf(c)] = c
        return c
    }

    private fun addEmoji(uid: Long, category: JsonObject, url: String): JsonObject {
        val t = now()
        val e = obj("id" to nextId(), "category_id" to idOf(category), "title" to url.substringAfterLast('/'), "url" to url, "width" to 256, "height" to 256,
            "c_time" to t, "m_time" to t, "order_time" to t, "deleted" to 0)
        emojis[idOf(e)] = e
        category.addProperty("m_time", t); category.addProperty("update_time", t)
        return e
    }

    private fun out(o: JsonObject) = o.copyJson().apply { remove("owner") }

    init {
        on("GET", "chat_wall/users") { r ->
            ok(obj("chat_wall_users" to wall.entries.sortedByDescending { it.value }.page(r.count(), r.offset())
                .map { obj("user" to basis(it.key), "like_count" to (wallLikes[it.key]?.size ?: 0), "is_top" to 0) }))
        }
        on("POST", "chat_wall/join") { r -> wall[r.me] = now(); empty() }
        on("POST", "chat_wall/leave") { r -> wall.remove(r.me); empty() }
        on("POST", "chat_wall/like") { r ->
            val who = r.needLong("like_user_id")
            if (!wall.containsKey(who)) throw Fail(404, 404091, "Not on the chat wall")
            if (!wallLikes.getOrPut(who) { ConcurrentHashMap.newKeySet() }.add(r.me)) throw Fail(400, 400090, "Already liked")
            empty()
        }

        on("POST", "emoji/category") { r -> ok(obj("category" to out(newEmojiCategory(r.me, r.str("title") ?: "Stickers", r.str("icon"))))) }
        on("DELETE", "emoji/category") { r ->
            val c = emojiCategory(r.me, r.long("id"))
            c.addProperty("deleted", 1); c.addProperty("m_time", now()); empty()
        }
        on("GET", "emoji/category/latest") { r ->
            val after = r.qLong("m_time") ?: 0
            ok(obj("categories" to emojiCategories.values.filter { it.get("owner").asLong == r.me && it.get("m_time").asLong > after }.sortedBy { it.get("order_time").asLong }.map { out(it) }))
        }
        on("GET", "emoji/category/emoji/latest") { r ->
            val cid = r.qLong("category_id")
            val after = r.qLong("m_time") ?: 0
            emojiCategory(r.me, cid)
            ok(obj("emojis" to emojis.values.filter { it.get("category_id").asLong == cid && it.get("m_time").asLong > after }.sortedBy { it.get("order_time").asLong }))
        }
        on("POST", "emoji") { r ->
            val c = emojiCategory(r.me, r.long("category_id"))
            val url = r.str("url")?.takeIf { it.isNotBlank() } ?: emojis[r.long("image_id") ?: -1]?.get("url")?.asString ?: throw Fail(400, 400001, "Image is empty")
            ok(obj("emoji" to addEmoji(r.me, c, url)))
        }
        on("POST", "emoji/favor") { r ->
            val url = r.str("url")?.takeIf { it.isNotBlank() } ?: emojis[r.long("image_id") ?: r.long("id") ?: -1]?.get("url")?.asString ?: throw Fail(400, 400001, "Image is empty")
            val favs = emojiCategories.values.firstOrNull { it.get("owner").asLong == r.me && it.get("deleted").asInt == 0 && it.get("title").asString == "Favorites" }
                ?: newEmojiCategory(r.me, "Favorites", null)
            ok(obj("emoji" to addEmoji(r.me, favs, url)))
        }
        on("DELETE", "emoji/category/emoji") { r ->
            val c = emojiCategory(r.me, r.long("category_id"))
            val ids = r.body.get("ids")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asLong } ?: emptyList()
            val t = now()
            ids.mapNotNull { emojis[it] }.filter { it.get("category_id").asLong == idOf(c) }.forEach { it.addProperty("deleted", 1); it.addProperty("m_time", t) }
            c.addProperty("m_time", t); empty()
        }
        on("PUT", "emoji/category/emoji") { r ->
            val c = emojiCategory(r.me, r.long("category_id"))
            val ids = r.body.get("ids")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asLong } ?: emptyList()
            val times = r.body.get("order_times")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asLong } ?: emptyList()
            if (ids.size != times.size) throw Fail(400, 400091, "Each emoji needs its place")
            val t = now()
            ids.zip(times).forEach { (id, o) -> emojis[id]?.takeIf { it.get("category_id").asLong == idOf(c) }?.apply { addProperty("order_time", o); addProperty("m_time", t) } }
            c.addProperty("m_time", t); empty()
        }

        on("POST", "audit_task/action") { r ->
            r.needLong("task_id"); r.need("action_key", "Action")
            auditActions.add(r.body.deepCopy().apply { addProperty("by", r.me); addProperty("time", now()) })
            empty()
        }
    }

    // ---- tasks of the gift hall: each is done by what the user did here; a done task's coins are claimed once ----

    /** key, title, reward key (the screen that does it), coins, daily; and whether the user has done it. */
    private class Task(val key: String, val title: String, val rewardKey: String, val coins: Long, val daily: Boolean, val done: (Long) -> Boolean)

    private val claimed = ConcurrentHashMap.newKeySet<String>()

    private val taskList: List<Task> by lazy {
        fun today(t: Long?) = t != null && day(t) == day()
        listOf(
            Task("edit_user", "Complete your profile", "edit_user", 20, false) { u -> user(u).let { it.opt("avatar") != null && it.opt("signature") != null && it.opt("nickname") != null } },
            Task("post_moment", "Post a moment today", "post_moment", 10, true) { u -> moments.any { creatorOf(it) == u && today(it.get("create_time").asLong) } },
            Task("moment_hall", "Comment on a moment today", "moment_hall", 5, true) { u -> comments.any { it.get("creator").asJsonObject.get("id").asLong == u && today(it.get("create_time").asLong) } },
            Task("template_hall", "Favorite a plot template", "template_hall", 10, false) { u -> templateFavors.values.any { u in it } },
            Task("create_solre_tix", "Create a plot template", "create_solre_tix", 50, false) { u -> templates.values.any { it.opt("owner_id")?.asLong == u } },
            Task("create_lanta_ria", "Create an AI character", "create_lanta_ria", 50, false) { u -> entities.values.any { it.opt("creator_id")?.asLong == u } },
            Task("friends_wall", "Put yourself on the friends wall", "friends_wall", 10, false) { u -> wall.containsKey(u) },
            Task("invite", "Invite a friend", "invite", 100, false) { u -> users.values.any { it.opt("invited_by")?.asLong == u } }
        )
    }

    private fun claimKey(uid: Long, t: Task) = "$uid:${t.key}" + if (t.daily) ":${day()}" else ""

    init {
        on("GET", "task") { r ->
            ok(obj("tasks" to taskList.map { t ->
                val status = when { claimKey(r.me, t) in claimed -> 2; t.done(r.me) -> 1; else -> 0 }
                obj("key" to t.key, "title" to t.title, "sub_title" to if (t.daily) "Daily" else "Once", "reward_desc" to "+${t.coins} coins",
                    "reward_key" to t.rewardKey, "type" to if (t.daily) "daily" else "once", "status" to status)
            }))
        }
        on("POST", "task/reward") { r ->
            val t = taskList.firstOrNull { it.key == r.need("key", "Task") } ?: throw Fail(404, 404100, "No such task")
            if (!t.done(r.me)) throw Fail(400, 400100, "The task is not done yet")
            if (!claimed.add(claimKey(r.me, t))) throw Fail(400, 400101, "The reward was already claimed")
            val w = wallets.getValue(r.me)
            w.addProperty("sign_golds", w.get("sign_golds").asLong + t.coins)
            coinRecord(r.me, "Task: ${t.title}", t.coins)
            empty()
        }
    }

    // Files are stored under business/name: the key pattern for uploads spans slashes.
    init {
        routes.add(Route("PUT", Regex("upload/(.+)"), listOf("key")) { r ->
            files[r.params.getValue("key")] = (r.request.getHeader("Content-Type") ?: "application/octet-stream") to r.raw
            empty()
        })
        routes.add(Route("GET", Regex("files/(.+)"), listOf("key")) { r ->
            val f = files[r.params.getValue("key")] ?: throw Fail(404, 404020, "No such file")
            MockResponse().setHeader("Content-Type", f.first).setBody(Buffer().write(f.second))
        })
    }

    private fun idOf(o: JsonObject) = o.get("id").asLong

    /** Each user's last known position (latitude, longitude). */
    private val positions = ConcurrentHashMap<Long, Pair<Double, Double>>()

    /** Great-circle distance in metres. */
    private fun metres(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val dLat = Math.toRadians(b.first - a.first)
        val dLon = Math.toRadians(b.second - a.second)
        val h = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(a.first)) * Math.cos(Math.toRadians(b.first)) * Math.sin(dLon / 2).let { it * it }
        return 6371000.0 * 2 * Math.asin(Math.sqrt(h))
    }

    /** A category as the app's category classes read it (id, title, icon, synopsis). */
    private fun category(c: Pair<Long, String>) =
        obj("id" to c.first, "title" to c.second, "icon" to baseUrl + "files/category/${c.first}.png", "synopsis" to "${c.second} stories")
    private fun creatorOf(m: JsonObject) = m.get("creator").asJsonObject.get("id").asLong

    private fun markDeleted(uid: Long) {
        val u = user(uid)
        u.addProperty("delete_time", now() + 7 * 24 * 3600_000L)
        u.addProperty("deleted", 1)
    }

    private fun contactId(r: Req): Long = r.long("contact_id") ?: throw Fail(400, 400001, "contact_id is empty")

    private fun touch(a: Long, b: Long) {
        val t = now(); contactTimes[a to b] = t; contactTimes[b to a] = t
    }

    /** Everyone this user has a relation, a chat or a note with. */
    private fun contactIds(uid: Long): Set<Long> = contactTimes.keys.filter { it.first == uid }.map { it.second }.toSet()

    private fun contactVo(uid: Long, c: Long): JsonObject {
        var relation = 0
        if (follows[uid]?.contains(c) == true) relation = relation or 1
        if (follows[c]?.contains(uid) == true) relation = relation or 2
        if (blocked[uid]?.contains(c) == true) relation = relation or 4
        if (blocked[c]?.contains(uid) == true) relation = relation or 8
        val t = contactTimes[uid to c] ?: 0L
        return obj("id" to c, "session_id" to contactSessions[uid to c], "note_name" to noteNames[uid to c], "relation" to relation, "c_time" to t, "m_time" to t)
    }

    private fun follow(r: Req, on: Boolean): MockResponse {
        val target = contactId(r)
        user(target)
        if (target == r.me) throw Fail(400, 400006, "You cannot follow yourself")
        val set = follows.getOrPut(r.me) { ConcurrentHashMap.newKeySet() }
        if (on) set.add(target) else set.remove(target)
        touch(r.me, target)
        return empty()
    }

    private fun moment(id: Long?): JsonObject = moments.firstOrNull { idOf(it) == id } ?: throw Fail(404, 404002, "Moment not found")

    private fun momentView(m: JsonObject, uid: Long?): JsonObject = m.copyJson().apply {
        addProperty("liked", if (uid != null && momentLikes[idOf(m)]?.contains(uid) == true) 1 else 0)
        remove("gift_id")
        m.opt("gift_id")?.asLong?.let { g ->
            val unlocked = tips.filter { it.opt("moment_id")?.asLong == idOf(m) }.map { it.get("from_user_id").asLong }.toSet()
            add("lock_info", obj("unlock" to if (uid == creatorOf(m) || uid in unlocked) 1 else 0, "gift" to gift(g), "unlock_count" to unlocked.size,
                "description" to "Send a ${gift(g).get("name").asString} to see the pictures"))
        }
    }

    /** The moment's tags as the one line the app shows before the text ("#Daily #Food"). */
    private fun tagText(list: com.google.gson.JsonElement?): String =
        list?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.asJsonObject.opt("title")?.asString }?.joinToString(" ") { "#$it" } ?: ""

    private fun moments(r: Req, list: List<JsonObject>): MockResponse {
        val hidden = blocked[r.uid ?: -1] ?: emptySet<Long>()
        val shown = list.filter { creatorOf(it) !in hidden }.sortedByDescending { it.opt("pin_time")?.asLong ?: 0 }
        return ok(obj("moments" to shown.page(r.count(), r.offset()).map { momentView(it, r.uid) }))
    }

    private fun commentPage(r: Req, list: List<JsonObject>): MockResponse {
        val after = r.qLong("time") ?: 0
        val shown = list.filter { it.get("create_time").asLong > after }.sortedBy { it.get("create_time").asLong }
        return ok(obj("comments" to shown.take(r.count()).map { c ->
            c.copyJson().apply { addProperty("liked", if (r.uid != null && commentLikes[idOf(c)]?.contains(r.uid) == true) 1 else 0) }
        }, "total" to list.size))
    }

    private fun byDistance(r: Req): List<Triple<String, Double, Double>> {
        val lat = r.q("lat")?.toDoubleOrNull() ?: 0.0
        val lon = r.q("lon")?.toDoubleOrNull() ?: 0.0
        return places.sortedBy { (it.second - lat) * (it.second - lat) + (it.third - lon) * (it.third - lon) }
    }

    private fun locations(r: Req, list: List<Triple<String, Double, Double>>): MockResponse =
        ok(obj("locations" to list.page(r.count(), r.offset()).map {
            mapOf("address" to it.first, "latitude" to it.second, "longitude" to it.third, "city_code" to "")
        }))

    private fun group(id: Long): JsonObject = groups[id] ?: throw Fail(404, 404004, "Group not found")

    private fun requireAdmin(gid: Long, uid: Long) {
        val g = group(gid)
        if (g.get("owner_id").asLong != uid && admins[gid]?.contains(uid) != true) throw Fail(403, 403002, "Only group admins can do this")
    }

    private fun addMember(gid: Long, uid: Long) {
        user(uid)
        val members = groupMembers.getValue(gid)
        if (!members.add(uid)) throw Fail(400, 400011, "Already a member")
        syncGroupSession(gid)
    }

    private fun refreshApplyCount(gid: Long) {
        group(gid).addProperty("apply_count", groupApplies.count { it.get("group_id").asLong == gid && it.get("review_status").asInt == 0 })
    }

    private fun syncGroupSession(gid: Long) {
        val g = group(gid)
        val members = groupMembers[gid]?.toList() ?: emptyList()
        g.addProperty("member_count", members.size)
        g.addProperty("total_count", members.size)
        im.groupSession(g.get("session_id").asLong, gid, g.get("name").asString, members)
    }

    private fun auction(id: Long?): JsonObject = auctions[id ?: -1] ?: throw Fail(404, 404007, "Auction not found")

    private fun auctionView(a: JsonObject): JsonObject = a.copyJson().apply {
        addProperty("elapsed_time", now() - a.get("start_time").asLong)
        auctionEntity(a.get("entity_type").asString, a.get("entity_id").asLong)?.let { add("entity", it) }
    }

    /**
     * What is on auction as the auction screens read it (AuctionEntityVo): a character ("smart_entity") or a plot
     * template ("plot_template") with its standing (value_map) and the prices it fetched over the last week, by day.
     */
    private fun auctionEntity(type: String, id: Long): JsonObject? {
        val (title, icon, values) = when (type) {
            "smart_entity" -> entities[id]?.let { e -> Triple(e.get("nickname").asString, e.opt("avatar")?.asString ?: "", mapOf(
                "use" to e.get("use_count").asLong, "favored" to (favors[id]?.size ?: 0).toLong(),
                "comments" to entityComments.count { it.get("kind").asString == "smart_entity" && it.get("entity_id").asLong == id }.toLong(),
                "tips" to tips.count { it.opt("entity_id")?.asLong == id }.toLong(), "score" to e.get("score").asLong)) }
            "plot_template" -> templates[id]?.let { t -> Triple(t.get("title").asString, t.opt("icon")?.asString ?: "", mapOf(
                "plots" to plots.values.count { it.opt("template_id")?.asLong == id }.toLong(), "favored" to (templateFavors[id]?.size ?: 0).toLong(),
                "comments" to entityComments.count { it.get("kind").asString == "template" && it.get("entity_id").asLong == id }.toLong(),
                "tips" to tips.count { it.opt("plot_template_id")?.asLong == id }.toLong(), "score" to (t.opt("score")?.asLong ?: 0L))) }
            else -> null
        } ?: return null
        val fmt = java.text.SimpleDateFormat("MM-dd")
        val days = (6 downTo 0).map { now() - it * 24 * 3600_000L }
        val sold = bids.filter { b -> auctions[b.get("auction_id").asLong]?.let { it.get("entity_id").asLong == id && it.get("entity_type").asString == type } == true }
        val byDay = LinkedHashMap<String, Long>()
        for (d in days) byDay[fmt.format(java.util.Date(d))] = sold.filter { day(it.get("create_time").asLong) == day(d) }.maxOfOrNull { it.get("price").asLong } ?: 0L
        return obj("id" to id, "type" to type, "title" to title, "icon" to icon, "value_map" to values, "day_value_map" to byDay)
    }

    private fun auctionList(r: Req, list: List<JsonObject>): MockResponse {
        val k = r.q("keyword")
        var shown = list.filter { k.isNullOrBlank() || it.get("entity_type").asString.contains(k, true) || it.get("entity_id").asString == k }
        shown = when (r.q("sort")) {
            "price" -> shown.sortedByDescending { it.get("current_price").asLong }
            "hot" -> shown.sortedByDescending { it.get("bid_count").asInt }
            else -> shown.sortedByDescending { it.get("create_time").asLong }
        }
        return ok(obj("auctions" to shown.page(r.count(), r.offset()).map { auctionView(it) }))
    }

    private fun ownApi(r: Req): JsonObject {
        val a = aiApis[r.needLong("id")] ?: throw Fail(404, 404010, "API not found")
        if (a.get("owner").asLong != r.me) throw Fail(403, 403003, "Not your API")
        return a
    }
}
