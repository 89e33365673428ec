package app.search.api;

import C7.c_2;

import R8.f_2;
import R8.t_2;

import com.veldevio.sirius.repository.api.search.vo.SearchResp;

public interface SearchApi {
    /**
     * Each parameter is sent under the name in its annotation; count and offset are passed through
     * unchanged.
     */
    @f_2("search")
    c_2<SearchResp> search(@t_2("keywords") String keywords, @t_2("search_type") String searchType, @t_2("count") int count, @t_2("offset") int offset);
}
