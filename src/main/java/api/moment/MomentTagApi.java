/*
 * Reads moment tags as a paged list, their categories, and the tags of one category.
 */
package api.moment;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import java.util.List;
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentCategoriesRes;
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentTagsRes;
import com.veldevio.sirius.repository.api.moment.vo.TagVo;

public interface MomentTagApi {
    @GET("moment/tag")
    Flowable<QueryMomentTagsRes> queryTags(@Query("count") Integer count, @Query("offset") Integer offset);

    @GET("moment/tag/category")
    Flowable<QueryMomentCategoriesRes> getTags();

    /**
     * Returns a bare list of TagVo rather than a response wrapper, so the converter has to parse a
     * top-level array.
     */
    @GET("moment/tag/list")
    Flowable<List<TagVo>> getMomentList(@Query("category_id") Long categoryId, @Query("count") Integer count, @Query("offset") Integer offset);
}
