/*
 * Shows a list of Province entries in a RecyclerView with letter section headers, for picking a
 * long-distance province. The constructor copies the given list and casts the context to
 * OnProvinceChooseCallBack, so the hosting Context must implement it; tapping a name passes that
 * Province to onProvinceItemClick. onBindViewHolder draws a pinyin first-letter header only where
 * a row's letter differs from the row above, so the list is expected to be sorted by pinyin.
 * getLetter and getPositionForSection serve a side index, and queryCommonName finds names with
 * identical pinyin.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.viewholder.ProvinceChooseViewHolder;
import tech.talberex.apps.android.djplatform.feature.shop.citypick.PinyinUtils;
import tech.talberex.apps.android.djplatform.model.Province;
import tech.talberex.apps.android.djplatform.network.api.OnProvinceChooseCallBack;

/**
 * 选择长途的省份recycleview的adapter
 */

public class LongRideProvinceChooseAdapter extends RecyclerView.Adapter implements EasyViewHolder.OnItemClickListener{
    /**
     * Position 0 is mapped to this type and every other position to VIEW_TYPE_ALL; both create the
     * same row layout and holder.
     */
    public static final int VIEW_TYPE_LOCATION = 0;
    public static final int VIEW_TYPE_ALL = 2;
    private Context mContext;
    private ArrayList<Province> mArrayList;
    /**
     * The hosting Context cast to the callback; a Context that does not implement
     * OnProvinceChooseCallBack makes the constructor throw ClassCastException.
     */
    private OnProvinceChooseCallBack mOnItemClickListener;

    public LongRideProvinceChooseAdapter(Context context, ArrayList<Province> arrayList) {
        mContext = context;
        mOnItemClickListener = (OnProvinceChooseCallBack) context;
        // Works on its own copy of the entries, so changes to the caller's list after construction
        // are not shown.
        mArrayList = new ArrayList<>();
        mArrayList.clear();
        mArrayList.addAll(arrayList);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewAll;
        View viewLocation;
        ProvinceChooseViewHolder holder = null;
        // Covers only the two values getItemViewType can return; any other viewType would return a
        // null holder.
        switch (viewType) {
            case VIEW_TYPE_ALL:
                viewAll = LayoutInflater.from(mContext).inflate(R.layout.item_province_list, parent, false);
                holder = new ProvinceChooseViewHolder(mContext, viewAll);
                break;
            case VIEW_TYPE_LOCATION:
                viewLocation = LayoutInflater.from(mContext).inflate(R.layout.item_province_list, parent, false);
                holder = new ProvinceChooseViewHolder(mContext, viewLocation);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ProvinceChooseViewHolder allViewHolder = (ProvinceChooseViewHolder) holder;

        // Each row after the first hides its header when its letter repeats the previous row's.
        // Example: rows with pinyin B, B, C show B on row 0, nothing on row 1 and C on row 2.
        if (position>=1&&position<=mArrayList.size()-1){
            String mLetter = PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(
                    mArrayList.get(position - 1).name));

            String mlist = PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(
                    mArrayList.get(position).name));
            if (mlist.equals(mLetter)){
                allViewHolder.mLetterTextView.setVisibility(View.GONE);
            }else{
                allViewHolder.mLetterTextView.setVisibility(View.VISIBLE);
                allViewHolder.mLetterTextView.setText(mlist);
            }
            allViewHolder.mBrandTextView.setText(mArrayList.get(
                    position).name);

        }else if (position == VIEW_TYPE_LOCATION){
            allViewHolder.mLetterTextView.setVisibility(View.VISIBLE);
            allViewHolder.mBrandTextView.setText(mArrayList.get(
                    position).name);
            allViewHolder.mLetterTextView.setText(PinyinUtils.getFirstLetter
                    (PinyinUtils.getPinYin(mArrayList.get(position).name)));
        }
        // Rebinding replaces the click listener; the captured position selects which Province is
        // sent when the name is tapped.
        allViewHolder.mBrandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnItemClickListener.onProvinceItemClick(mArrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Builds the distinct first letters in the order they first appear. Example: B, B, C, G gives
     * [B, C, G]; with a sorted list these line up with the section headers.
     */
    public ArrayList<String> getLetter(){
        ArrayList<String> cityStrings = new ArrayList<>();
        for (int i = 0; i <mArrayList.size(); i++){
            String c = mArrayList.get(i).name;
            String letter = PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(c));
            if (!cityStrings.contains(letter)){
                cityStrings.add(letter);
            }
        }
        return cityStrings;
    }

    /**
     * Returns the first index whose pinyin first letter equals section, skipping null names; -1
     * means no row starts with that letter. Example: for rows B, B, C, section 'C' gives 2.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i <mArrayList.size(); i++) {
            String object = mArrayList.get(i).name;
            if (null == object){
                continue;
            }
            char firstChar = PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(
                    object)).charAt(0);
            if (firstChar== section){
                return i;
            }
        }
        return -1;
    }
    /**
     * Interface method left empty; selection goes through the per-row listener set in
     * onBindViewHolder.
     */
    @Override
    public void onItemClick(int position, View view) {

    }
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case VIEW_TYPE_LOCATION:
                return VIEW_TYPE_LOCATION;
            default:
                return VIEW_TYPE_ALL;
        }
    }

    /**
     * 查询拼音相同的省份名
     */
    public ArrayList<String> queryCommonName(String name){
        ArrayList<String> lists = new ArrayList<>();
        // Matches on the whole pinyin string rather than the first letter, so the result includes
        // every province spelled the same in pinyin, name itself included if listed.
        String letter = PinyinUtils.getPinYin(name);

        for (int i =0; i<mArrayList.size(); i++){
            String car = mArrayList.get(i).name;
            String cityLetter = PinyinUtils.getPinYin(car);
            if (letter.equals(cityLetter)){
                lists.add(car);
            }

        }
        return lists;
    }
}
