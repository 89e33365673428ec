package app.chat.message

class MediaSelectAction(
    private val text: String,
    private val fragment: BaseMediaPickFragment,
    private val files: List<*>
) : (String) -> Unit {

    /**
     * The choice equal to text requests two permissions together. Any other choice requests one.
     * Each path hands files to its own callback.
     */
    override fun invoke(keyTyped: String) {
        if (keyTyped == text) {
            val keyNames = ArrayList<String>()
            keyNames.add(Y2.a_2.l())
            keyNames.add(Y2.a_2.k())

            val callbackClass = Q2.f_2.e(fragment)

            callbackClass.b(keyNames)
            callbackClass.c(FilePermissionCallback(fragment, files))
        } else {
            val keyNames = Q2.f_2.e(fragment)

            keyNames.a(Y2.a_2.e())
            keyNames.c(MediaPermissionCallback(fragment, files))
        }
    }
}
