/*
 * A Retrofit-style service interface for recommendations that declares no endpoints.
 */
package recommend;

public interface RecommendApi {
}
