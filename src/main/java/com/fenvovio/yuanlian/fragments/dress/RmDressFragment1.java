/*
 * Loads the list of labels, then fetches goods for each label one at a time, chaining every
 * request from the completion of the one before. The labelIterator field is shared by the label
 * response and by each goods completion, and it drives the chain. hotGoodsModels collects one
 * entry per label that returned at least one product. The whole collection reaches the adapter
 * only after the last label is done. Every request goes through PostHttp and ends when the
 * fragment is destroyed.
 */
package com.fenvovio.yuanlian.fragments.dress;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.dress.RmDress1ListAdapter;
import com.fenvovio.yuanlian.fragments.BaseFragment;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.DressGoodsModel;
import com.fenvovio.yuanlian.models.DressHotGoodsModel;
import com.fenvovio.yuanlian.models.DressLabelModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.RMDressDetailDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rm_fragment_dress1)
public class RmDressFragment1 extends BaseFragment{
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    private RmDress1ListAdapter adapter;
    private List<String> datalist;
    /**
     * This holds the label list parsed from the server. It shrinks as each label is taken and
     * removed through labelIterator.
     */
    private List<DressLabelModel> labelModels;
    /**
     * Results accumulate here, in label order. A label whose response held no goods adds no entry.
     */
    private List<DressHotGoodsModel> hotGoodsModels=new ArrayList<>();
    /**
     * This cursor over labelModels persists between requests, so each goods completion can pick
     * the next label.
     */
    private Iterator<DressLabelModel> labelIterator;

    @Override
    protected void initView(Bundle savedInstanceState) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new RmDress1ListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setMyClick(new MyClickListener<DressGoodsModel>() {
            @Override
            public void onClick(DressGoodsModel bean, int index) {
                // Tapping a product opens its detail dialog by id, as a child of this fragment.
                RMDressDetailDialog.create(bean.getId()).show(getChildFragmentManager(),null);
            }
        });
        // The footer is inflated without a parent and handed to the adapter.
        View view = View.inflate(getContext(), R.layout.rm_layout_foot, null);
        adapter.addfooter(view);
           // Starts the chain: label list first, then goods per label.
           getLabelList();

    }

    /*
      获取标签
       */
    private void getLabelList() {
        String uri="Mall/GetLabelList";
        String[] string={};
        List<String> datas=new ArrayList<>();
        // Type 1 selects the label branch in PostHttp. No parameters are sent.
        PostHttp(1,uri,string,datas,null);
    }



    /*
       fetch标签下的数据
        */
    private void GetSpuPageList(DressLabelModel model) {
        String uri="Mall/GetSpuPageList";
        // Names pair with values in datas by position. Here "PageIndex"→"1", "PageSize"→"50",
        // "Label"→the label id, and the rest get "" or "0". Only the first page of up to 50 items
        // is requested per label.
        String[] string={"PageIndex","PageSize","Title","CategoryId","BrandId","Access","Label"};
        List<String> datas=new ArrayList<>();
        datas.add("1");
        datas.add("50");
        datas.add("");
        datas.add("0");
        datas.add("0");
        datas.add("0");
        datas.add(model.getId()+"");
        // The label goes along so onComplete can attach it to the goods it returned.
        PostHttp(2,uri,string,datas,model);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * type picks the branch: 1 parses labels, 2 parses goods for model, which only type 2 uses.
     * bindUntilEvent ends the stream on DESTROY. The work runs on the io scheduler and the
     * callbacks on the main thread, so they may touch the adapter.
     */
    private void PostHttp(int type, String uri, String[] parames, List<String> datas, DressLabelModel model) {
        Observable.getInstance().NewPost(uri, parames, datas)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Each PostHttp call creates a new Observer, so this field holds only the
                    // goods of its own request. onNext fills it and onComplete reads it.
                    List<DressGoodsModel> goods;
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Util.dismissLoading();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only a Tag of 1 is parsed; any other value shows the error
                                // toast.
                                if (jsonObject.getInt("Tag") == 1) {
                                    String data = jsonObject.getString("Data");
                                    if(type==1){
                                       labelModels=GsonTools.fromJsonArray(data,DressLabelModel.class);
                                       if(labelModels!=null&&labelModels.size()>0){
                                           // The first label is taken and removed from
                                           // labelModels. hotGoodsModels is cleared so a new label
                                           // response starts collecting from empty.
                                           labelIterator=labelModels.iterator();
                                           if(labelIterator.hasNext()){
                                               DressLabelModel labelModel = labelIterator.next();
                                               labelIterator.remove();
                                               hotGoodsModels.clear();
                                               GetSpuPageList(labelModel);
                                           }


                                       }
                                    }else if(type==2){
                                       // Goods are only stored here; they are grouped and the
                                       // chain is advanced in onComplete.
                                       goods=GsonTools.fromJsonArray(data,DressGoodsModel.class);
                                  }
                                } else {
                                    ToastUtils.showShort("数据错误，请稍后再试");
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort("数据错误，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the RxJava contract, onError is never followed by onComplete. A
                        // failed goods request therefore stops the chain at that label, and the
                        // adapter is not updated.
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                       // For type 1, completion does nothing, because onNext already started the
                       // chain.
                       if(type==2){
                           if(goods!=null&&goods.size()>0){
                               DressHotGoodsModel hotGoodsModel=new DressHotGoodsModel();
                               hotGoodsModel.setLabelModel(model);
                               hotGoodsModel.setGoods(goods);
                               hotGoodsModels.add(hotGoodsModel);
                           }
                           // Example with labels A, B and C: the label response requests A. A
                           // completing requests B, and B requests C. When C completes the
                           // iterator is empty, so the adapter receives up to three entries.
                           if(labelIterator.hasNext()){
                               DressLabelModel labelModel = labelIterator.next();
                               labelIterator.remove();
                               GetSpuPageList(labelModel);
                           }else {
                               // The adapter is handed the same list object the fragment keeps
                               // filling.
                               adapter.setLists(hotGoodsModels,null);
                           }
                       }
                    }
                });
    }
}
