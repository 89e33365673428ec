/*
 * Maps responses to single-item Flowables: type 0 turns a SearchResp into a QueryPlotTemplatesRes,
 * using an empty list when templates is null.
 */
package app.search

import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.contact.vo.QueryContactRes
import com.veldevio.sirius.repository.api.solretix.vo.QueryPlotTemplatesRes
import com.veldevio.sirius.repository.api.search.vo.SearchResp

// Maps a response to a stream; mapperType selects which conversion is applied
class TemplateSearchMapper(
    val mapperType: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        if (mapperType == 0) {
            return Flowable.just(
                QueryPlotTemplatesRes(
                    (input as SearchResp).templates ?: emptyList()
                )
            )
        } else {
            // Any nonzero type expects a QueryContactRes, and a null contact throws
            // NullPointerException from the !! operator.
            return Flowable.just(
                (input as QueryContactRes)
                    .contact!!
                    .toContact()
            )
        }
    }
}
