/*
 * Shows the AI API list without any selection handling. Each loadData call fetches the list once
 * through the shared service and hands the results to the parent list fragment.
 */
package ai.api.ui;

import com.veldevio.sirius.repository.api.aiapi.vo.AIApiVo;
import com.veldevio.sirius.repository.api.aiapi.vo.QueryAIApiResp;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.base.RxTransform;

import java.util.ArrayList;
import java.util.List;

import app.AppSession;

public final class SimpleAIApiListFragment extends AIApiListFragment {

    @Override
    public void loadData() {
        BaseSubscriber<QueryAIApiResp> subscriber = new BaseSubscriber<QueryAIApiResp>() {
            @Override
            public void onNext(QueryAIApiResp queryAIApiResp) {
                // A null response leaves the list unchanged, while a response with null apis
                // replaces it with an empty list.
                if (queryAIApiResp != null) {
                    List<AIApiVo> list = new ArrayList<>();
                    List<AIApiVo> apis = queryAIApiResp.getApis();
                    if (apis != null) {
                        list.addAll(apis);
                    }
                    updateList(list);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (throwable != null) {
                    // Marks the list as failed and shows the error only for a non-null throwable.
                    getBinding().recyclerView.setLoadFailed(true);
                    showError(throwable);
                }
            }
        };
        // Always queries type 1 with no business filter, unlike the selecting variant, which reads
        // both from its arguments. Results move to the main thread and the subscriber is
        // registered with the base fragment.
        AppSession.getAiApi().queryApi(1, null)
                .compose(RxTransform.INSTANCE.flowableToMain())
                .subscribe(subscriber);
        addSubscriber(subscriber);
    }
}
