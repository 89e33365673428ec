package app.search

import app.AppSession
import io.reactivex.Flowable
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.PublishStreamResp
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentsRes
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotsRes
import com.veldevio.sirius.repository.api.search.vo.SearchResp
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.api.vo.SessionVo

// Maps a response to a stream; mapperType selects which conversion is applied
class SearchResponseMapper(
    val mapperType: Int
) : Function1<Any?, Any?> {
    /**
     * Each branch casts input to the type its mapperType expects; a mismatched input throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        when (mapperType) {
            // A null plots list becomes an empty result rather than a null field.
            0 -> return Flowable.just(
                QueryPlotsRes(
                    (input as SearchResp).plots ?: emptyList()
                )
            )

            1 -> {
                val response = input as PublishStreamResp
                return Flowable.just(
                    Pair(
                        response.sessionId,
                        response.sdp
                    )
                )
            }

            2 -> {
                val response = input as QueryMomentsRes
                val userVo =
                    AppSession.userData.user
                // With no current user, the moments are emitted with their creators unchanged.
                if (userVo != null) {
                    // Every moment gets a creator built from the current user's fields, replacing
                    // any creator it already had.
                    response.moments.forEach { moment ->
                        moment.creator =
                            BasisUserVo(
                                userVo.id,
                                userVo.displayId,
                                userVo.vipLevel,
                                userVo.nickname,
                                userVo.avatar,
                                null, // the signed-in user's UserVo has no nickColor
                                null, // the signed-in user's UserVo has no icon
                                userVo.sex,
                                null, // the signed-in user's UserVo has no isAuth
                                userVo.bgUrl,
                                userVo.signature,
                                null, // the signed-in user's UserVo has no avatarFrame
                                null, // the signed-in user's UserVo has no avatarFrameScale
                                null, // the signed-in user's UserVo has no chatBubble
                                userVo.level,
                                null, // the signed-in user's UserVo has no updateTime
                                null
                            )
                    }
                }
                // The moments are modified in place, and the same response object is emitted.
                return Flowable.just(response)
            }

            // Other types were lambdas of an IM core this tree no longer holds.
            else -> throw IllegalArgumentException("SearchResponseMapper type $mapperType")
        }
    }
}
