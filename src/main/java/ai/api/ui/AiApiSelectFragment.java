/*
 * Lists AI APIs in a selectable list and records the user's choice for the plot or the user entity
 * passed in the fragment arguments. initView marks the currently chosen API in the adapter, and
 * loadData fetches the list filtered by the "type" and "business" arguments. openApiDetail, called
 * when an item is chosen, sends the selection to the server. Only after the server completes does
 * applySelectedApi update the adapter, write the new id into the argument objects, post update
 * events and close an enclosing bottom sheet. Every step reads the same arguments bundle, so those
 * keys must be set before the fragment is shown.
 */
package ai.api.ui;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.veldevio.sirius.repository.api.aiapi.vo.AIApiVo;
import com.veldevio.sirius.repository.api.aiapi.vo.QueryAIApiResp;
import com.veldevio.sirius.repository.api.aiapi.vo.SelectAIApiReq;
import com.veldevio.sirius.repository.api.plot.vo.PlotVo;
import com.veldevio.sirius.repository.api.lantaRia.vo.UserLantaRiaVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.base.RxTransform;
import com.zenravan.im.android.core.event.XEventBus;

import java.util.ArrayList;
import java.util.List;

import com.veldevio.sirius.R;

import app.AppSession;
import app.EventType;
import app.aiapi.AIApiAdapter;
import unnamed.AiApiService;

public final class AiApiSelectFragment extends AIApiListFragment {

    /**
     * Reads the "plotVo" argument with the typed getParcelable overload on API 33 and later and
     * the untyped one below. Returns null when there are no arguments or no such entry.
     */
    private PlotVo getPlotVo() {
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return arguments.getParcelable("plotVo", PlotVo.class);
            }
            return null;
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return arguments.getParcelable("plotVo");
            }
            return null;
        }
    }

    /**
     * Same lookup as getPlotVo, for the "userLantaRiaVo" argument.
     */
    private UserLantaRiaVo getUserLantaRiaVo() {
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return arguments.getParcelable("userLantaRiaVo", UserLantaRiaVo.class);
            }
            return null;
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return arguments.getParcelable("userLantaRiaVo");
            }
            return null;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is installed by the parent's initView, so super must run first. If the
        // adapter is missing or of another type, nothing below runs.
        RecyclerView.Adapter<?> adapter = getBinding().recyclerView.getAdapter();
        final AIApiAdapter apiAdapter;
        if (adapter instanceof AIApiAdapter) {
            apiAdapter = (AIApiAdapter) adapter;
        } else {
            apiAdapter = null;
        }
        if (apiAdapter == null) {
            return;
        }
        PlotVo plotVo = getPlotVo();
        if (plotVo != null) {
            apiAdapter.setSelectedId(plotVo.getAiApiId());
        }
        // Applied after the plot's id, so when both arguments are present the entity's id is the
        // one marked selected.
        UserLantaRiaVo userLantaRiaVo = getUserLantaRiaVo();
        if (userLantaRiaVo != null) {
            apiAdapter.setSelectedId(userLantaRiaVo.getAiApiId());
        }
        Bundle arguments = getArguments();
        String business = arguments != null ? arguments.getString("business") : null;
        // The business string is handed to the adapter as it is, null included.
        apiAdapter.setEntityType(business);
    }

    @Override
    public void loadData() {
        BaseSubscriber<QueryAIApiResp> subscriber = new BaseSubscriber<QueryAIApiResp>() {
            @Override
            public void onNext(QueryAIApiResp queryAIApiResp) {
                if (queryAIApiResp != null) {
                    // Copies into a fresh list so that a null getApis yields an empty list. A null
                    // response skips updateList and leaves the current entries in place.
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
                // The base class handles the error first; the failed state and error message are
                // shown only for a non-null throwable.
                if (throwable != null) {
                    getBinding().recyclerView.setLoadFailed(true);
                    showError(throwable);
                }
            }
        };

        AiApiService aiApiService = AppSession.getAiApi();
        // Defaults to 0 when there are no arguments; Bundle.getInt also yields 0 for a missing
        // key.
        int type = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        Bundle arguments1 = getArguments();
        String business = arguments1 != null ? arguments1.getString("business") : null;
        // Results are delivered on the main thread, and registering the subscriber lets the base
        // fragment track it.
        aiApiService.queryApi(type, business)
                .compose(RxTransform.INSTANCE.flowableToMain())
                .subscribe(subscriber);
        addSubscriber(subscriber);
    }

    @Override
    public void openApiDetail(AIApiVo api) {
        // The request yields no value, so completion rather than onNext drives the success path.
        BaseSubscriber<Void> subscriber = new BaseSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (throwable != null) {
                    showError(throwable);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The choice is applied locally only on successful completion; on error the
                // adapter and argument objects keep the old id.
                showMessageRes(R.string.tips_select_aiapi_success);
                applySelectedApi(AiApiSelectFragment.this, api);
            }
        };

        PlotVo plotVo = getPlotVo();
        // Either id may be null. When both arguments are present, both ids go into one request;
        // for example, plot 5 and entity 9 give SelectAIApiReq(apiId, 5, 9).
        Long plotId = plotVo != null ? plotVo.getId() : null;
        UserLantaRiaVo userLantaRiaVo = getUserLantaRiaVo();
        Long entityId = userLantaRiaVo != null ? userLantaRiaVo.getId() : null;
        SelectAIApiReq selectAIApiReq = new SelectAIApiReq(api.getId(), plotId, entityId);
        AppSession.getAiApi().selectApi(selectAIApiReq)
                .compose(RxTransform.INSTANCE.flowableToMain())
                .subscribe(subscriber);
        addSubscriber(subscriber);
    }

    /**
     * Static so the anonymous subscriber can call it with the fragment. It updates the adapter's
     * marked id and sets vo's id on whichever argument objects exist. It then posts PlotUpdate or
     * UserLantaRiaUpdate carrying each updated object.
     */
    public static final void applySelectedApi(AiApiSelectFragment fragment, AIApiVo vo) {
        RecyclerView.Adapter<?> adapter = fragment.getBinding().recyclerView.getAdapter();
        final AIApiAdapter apiAdapter;
        if (adapter instanceof AIApiAdapter) {
            apiAdapter = (AIApiAdapter) adapter;
        } else {
            apiAdapter = null;
        }
        if (apiAdapter != null) {
            apiAdapter.updateSelectedId(vo.getId());
        }
        PlotVo plotVo = fragment.getPlotVo();
        if (plotVo != null) {
            plotVo.setAiApiId(vo.getId());
            XEventBus.INSTANCE.post(EventType.PlotUpdate.getValue(), plotVo);
        }
        UserLantaRiaVo userLantaRiaVo = fragment.getUserLantaRiaVo();
        if (userLantaRiaVo != null) {
            userLantaRiaVo.setAiApiId(vo.getId());
            XEventBus.INSTANCE.post(EventType.UserLantaRiaUpdate.getValue(), userLantaRiaVo);
        }
        // Dismisses the surrounding sheet only when the parent fragment is a
        // BottomSheetDialogFragment; otherwise the fragment stays open.
        Fragment parent = fragment.getParentFragment();
        BottomSheetDialogFragment parentSheet;
        if (parent instanceof BottomSheetDialogFragment) {
            parentSheet = (BottomSheetDialogFragment) parent;
        } else {
            parentSheet = null;
        }
        if (parentSheet != null) {
            parentSheet.dismiss();
        }
    }
}
