/*
 * Shows the parent's paged list of sent letters and lets the user open the writing screen, recall
 * a letter or reload the list. refresh() requests page 1, replaces the list and stores the
 * server's total page count in totalPage. loadMore() requests the page held in curPageNum and
 * appends it to letterList, so it relies on refresh() having filled that list first. The pull
 * listener advances curPageNum before loading and steps it back when there is no further page or
 * the request fails, so curPageNum stays at the last page actually shown. Deleting a letter, or
 * receiving a LetterListRefreshEvent from the event bus, ends in refresh().
 */
package com.renritix.sunboyparents.principalletter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.principalletter.adapter.LetterAdapter;
import com.renritix.sunboyparents.principalletter.entity.Letter;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信箱
 */
public class PrincipalLetterBoxActivity extends BaseActivity implements View.OnClickListener, LetterAdapter.OnDeleteLetterListener {
    @BindView(R.id.letter_recycleview)
    public PullLoadMoreRecyclerView recyclerView;
    @BindView(R.id.wodechaogaoxiang)
    public TextView tvMyChaoGaoXiang;
    @BindView(R.id.backbutton)
    public ImageView ivBack;
    @BindView(R.id.writeMail)
    public TextView tvWriteMail;
    @BindView(R.id.ivNoContent)
    public ImageView ivNoContent;
    private LetterAdapter letterAdapter;
    /**
     * Page currently shown, counted from 1. refresh() resets it to 1, and an increment from
     * onLoadMore is kept only when a non-empty page arrives.
     */
    private int curPageNum=1;//当前的页码
    /**
     * Page count taken from the allpagesize field of the last refresh reply. It is 0 until then,
     * so a load-more attempt before the first reply moves curPageNum to 2, fails the check and
     * steps back to 1.
     */
    private int totalPage=0;
    /**
     * Sent as pageSize in both list requests.
     */
    private int eachPageSize = 10;
    /**
     * List handed to the adapter. refresh() replaces it, loadMore() appends to it, and
     * onDeleteLetter() reads mail ids from it by adapter position. It is null until the first
     * refresh reply is parsed.
     */
    private List<Letter> letterList = null;
    private String userid = "";
    private String classId = "";
    private String schoolId = "";
    private String babyId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives refresh
        // events only while this screen exists.
        EventBus.getDefault().register(this);
        userid = userInfoManager.getUserId();
        schoolId = userInfoManager.getCurSchoolId();
        classId = userInfoManager.getUserCurBabyClassId();
        babyId = userInfoManager.getCurBabyId();
        // Loads the first page as soon as the screen is created.
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_principalletter;
    }


    @Override
    public void initView() {
        recyclerView.setLinearLayout();
        // Adds a 6 dp gap below each row; see SpaceItemDector.
        recyclerView.addItemDecoration(new SpaceItemDector());
        letterAdapter = new LetterAdapter(this);
        recyclerView.setAdapter(letterAdapter);
    }


    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
        tvWriteMail.setOnClickListener(this);
        tvMyChaoGaoXiang.setOnClickListener(this);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Pull-down restarts at page 1 and turns load-more back on, since onLoadMore switches
            // it off once the last page has been passed.
            @Override
            public void onRefresh() {
                //刷新View
                refresh();
                // refresh() only starts the request, so the spinner is stopped by a 500 ms timer
                // instead of by the reply.
                refreshCompleted();
                recyclerView.setIsLoadMore(true);
            }
            @Override
            public void onLoadMore() {
                //加载View
                curPageNum++;
                // Example: with totalPage 3 and curPageNum 3, the increment gives 4, this check
                // fails, the number goes back to 3 and load-more is switched off.
                if(totalPage>=curPageNum){//如果当前读出的总页数大于当前要访问的页码，则继续访问(下一页)
                    loadMore();
                }else{
                    curPageNum--;
                    recyclerView.setIsLoadMore(false);
                }
                // Same 500 ms timer as in onRefresh, whichever branch was taken.
                refreshCompleted();
            }
        });
    }

    //刷新完成
    private void refreshCompleted() {
        // The Handler is created on the UI thread from the listener callbacks, so the runnable
        // runs there after 500 ms and clears the pull and load-more indicators.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                recyclerView.setPullLoadMoreCompleted();
            }
        };
        handler.postDelayed(runnable,500);
    }

    /**
     *刷新，即从第一页开始显示
     */
    private void refresh() {
        // Reset before the URL is built, so pageIndex is 1 and later load-more steps count up from
        // here.
        curPageNum=1;
        StringBuilder builder = new StringBuilder("http://school.example/app/");
        builder.append("api/mailbox/parentsMailList.do?");
        // The query carries the user, class, school and baby ids from userInfoManager, plus page
        // index, page size and draft=1. All parameters travel in the URL even though the request
        // is a POST.
        builder.append("sendId=").append(userInfoManager.getUserId()).append("&classId=")
                .append(userInfoManager.getUserCurBabyClassId()).append("&schoolId=")
                .append(userInfoManager.getCurSchoolId()).append("&pageIndex=").append(curPageNum).append("&babyId=")
                .append(userInfoManager.getCurBabyId()).append("&pageSize=").append(eachPageSize + "").append("&draft=")
                .append("1");
        OkHttpUtils.post().url(builder.toString()).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("请稍后...");
            }
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure hides the list and shows the empty-state image.
                CloseProgressDialog();
                recyclerView.setVisibility(View.GONE);
                ivNoContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonobj = new JSONObject(response);
                    // The result field is itself a JSON string, so it is parsed a second time into
                    // jsonObject.
                    String result = jsonobj.getString("result");
                    String message = jsonobj.getString("message");
                    JSONObject jsonObject = new JSONObject(result);
                    String strTotalPage=jsonObject.getString("allpagesize");
                    // totalPage is stored before message is checked, so it is updated on any reply
                    // that has the field.
                    totalPage=Integer.parseInt(strTotalPage);
                    if (message != null && "success".equals(message)) {
                        String letters = jsonObject.getString("msg");
                        // Gson turns the msg array into Letter objects, and the TypeToken supplies
                        // the generic List<Letter> type.
                        letterList = new Gson().fromJson(letters, new TypeToken<List<Letter>>() {
                        }.getType());
                        // An empty or missing list shows the empty-state image in place of the
                        // list.
                        if (letterList != null && letterList.size() != 0) {
                            letterAdapter.setDate(letterList);
                            letterAdapter.notifyDataSetChanged();
                            ivNoContent.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            ivNoContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ivNoContent.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing field is shown the same way as an empty result.
                    recyclerView.setVisibility(View.GONE);
                    ivNoContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches page curPageNum, which onLoadMore has already advanced, and appends it to
     * letterList. Each failure path steps curPageNum back, so the next pull asks for the same page
     * again.
     */
    private  void loadMore(){
        String getUrl = "http://school.example/app/api/mailbox/parentsMailList.do?" + "sendId=" + userInfoManager.getUserId() + "&classId="
                + userInfoManager.getUserCurBabyClassId() + "&schoolId="
                + userInfoManager.getCurSchoolId() + "&babyId=" + userInfoManager.getCurBabyId() + "&pageIndex="
                + curPageNum + "&pageSize=" + eachPageSize + "&draft=1";
        OkHttpUtils.post().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CloseProgressDialog();
                curPageNum--;
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonobj = new JSONObject(response);
                    String result = jsonobj.getString("result");
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the count field decides the outcome here; message is not read. A count
                    // of 0 means an empty page, and the page number is returned to its previous
                    // value.
                    String count = jsonObject.getString("count");
                    int iCount = Integer.parseInt(count);
                    if (iCount > 0) {
                        String letters = jsonObject.getString("msg");
                        List<Letter> letterListTemp = new Gson().fromJson(letters, new TypeToken<List<Letter>>() {
                        }.getType());
                        // Appends to the list filled by refresh() and gives the whole list to the
                        // adapter again.
                        letterList.addAll(letterListTemp);
                        letterAdapter.setDate(letterList);
                        letterAdapter.notifyDataSetChanged();
                        ivNoContent.setVisibility(View.GONE);
                    }else{
                        curPageNum--;
                    }
                } catch (JSONException e) {
                    curPageNum--;
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbutton:
                finish();
                break;
            // The write button and the drafts label both open WriteLetterActivity. The from extra,
            // xiexin or chaogao, selects which mode that screen shows.
            case R.id.writeMail:
                Intent intent = new Intent(this, WriteLetterActivity.class);
                intent.putExtra("from","xiexin");
                startActivity(intent);
                break;
            case R.id.wodechaogaoxiang:
                Intent intent4=new Intent(this,WriteLetterActivity.class);
                intent4.putExtra("from","chaogao");
                startActivity(intent4);
                break;
        }
    }

    /**
     * Called by the adapter with a row position, and the mail id is read from letterList at that
     * position. On a success message the whole list is reloaded from page 1; the row is not
     * removed locally.
     */
    @Override
    public void onDeleteLetter(final int position) {
        String getUrl = "http://school.example/app/api/mailbox/deleteParentsMail.do?" + "mailId=" + letterList.get(position).getMailId();
        OkHttpUtils.post().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("正在删除...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CloseProgressDialog();
                ToastUtil.ShowToast(PrincipalLetterBoxActivity.this, "撤回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("message");
                    if (code != null && code.equals("success")) {
                        ToastUtil.ShowToast(PrincipalLetterBoxActivity.this, "撤回成功");
                        refresh();
                    } else {
                        ToastUtil.ShowToast(PrincipalLetterBoxActivity.this, "撤回失败");
                    }
                } catch (JSONException e) {
                    ToastUtil.ShowToast(PrincipalLetterBoxActivity.this, "撤回失败");
                }
            }

        });
    }

    /**
     * Item decoration that gives each row a bottom offset of 6 dp, converted to pixels through
     * dip2px.
     */
    class SpaceItemDector extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = dip2px(PrincipalLetterBoxActivity.this, 6);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each LetterListRefreshEvent. WriteLetterActivity posts one after
     * a successful publish, so the list reloads from page 1.
     */
    public void onEventMainThread(LetterListRefreshEvent event) {
        refresh();
    }

    /**
     * Scales dp by the screen density and rounds to the nearest pixel. Example: 6 dp at density
     * 1.5 gives 9.0 + 0.5 = 9.5, cast to 9; at 2.75 it gives 16.5 + 0.5 = 17.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Empty marker type; receiving it is enough to trigger a reload.
     */
    public static class LetterListRefreshEvent {
    }
}
