/*
 * Converts search and database results into single-item Flowables for flatMap chains, with
 * mapperType picking the conversion on each call. Type 0 turns a SearchResp into a
 * QuerySmartEntitiesRes, and type 1 builds emoji category models with per-category counts. Type 2
 * wraps a User as a BasisUserVo, and type 3 stamps the signed-in user onto each plot. Any other
 * type throws IllegalArgumentException.
 */
package app.search

import io.reactivex.Flowable
import app.AppSession
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotsRes
import com.veldevio.sirius.repository.api.search.vo.SearchResp
import com.veldevio.sirius.repository.api.lantaRia.vo.QuerySmartEntitiesRes
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.message.imageEmoji.model.ImageCategoryModel
import com.zenravan.im.android.core.api.vo.ListVo
import com.zenravan.im.android.core.db.entity.User

// Maps a result to a stream; mapperType selects which conversion is applied
class SearchResultMapper(
    val mapperType: Int
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (mapperType) {
            0 -> return Flowable.just(
                QuerySmartEntitiesRes(
                    (input as SearchResp).smartEntities
                        ?: emptyList()
                )
            )

            1 -> {
                // Without an emoji database the category list is empty, which gives an empty
                // result.
                val categories = AppSession
                    .emojiDatabase
                    ?.imageEmojiCategoryDao()
                    ?.findAll() ?: emptyList()

                val categoryIds = categories.map { category ->
                    category.id
                }

                // Number of emojis per category id
                val countById = LinkedHashMap<Long, Int>()
                // The count query is skipped when there are no category ids.
                if (categoryIds.isNotEmpty()) {
                    val counts =
                        AppSession
                            .emojiDatabase
                            ?.imageEmojiDao()
                            ?.countByCategoryIds(categoryIds)
                            ?: emptyList()

                    // If two rows share a categoryId, the later row's count wins.
                    counts.forEach { count ->
                        countById[count.categoryId] = count.count
                    }
                }

                // Categories with no count row get 0: for ids [5, 9] and one count row (5, 3), the
                // models are (5, 3) and (9, 0).
                val result = categories.map { category ->
                    ImageCategoryModel(
                        category,
                        countById[category.id] ?: 0
                    )
                }
                return Flowable.just(result)
            }

            2 -> return Flowable.just(
                BasisUserVo.fromUser(
                    input as User
                )
            )

            3 -> {
                val response = input as QueryPlotsRes
                response.plots.forEach { plot ->
                    val userVo =
                        AppSession.userData.user
                    // Every plot gets the signed-in user as creator, or null when no user is
                    // signed in.
                    plot.creator = userVo?.toBasisUser()
                }
                return Flowable.just(response)
            }

            // Other types were lambdas of an IM core this tree no longer holds.
            else -> throw IllegalArgumentException("SearchResultMapper type $mapperType")
        }
    }
}
