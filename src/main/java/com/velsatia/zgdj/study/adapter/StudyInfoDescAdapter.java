/*
 * Shows label and description pairs as RecyclerView rows, with each row putting the label at one
 * index of the label array beside the description at the same index of the list. The row count
 * comes from the label array alone, so the description list must hold at least as many entries or
 * binding fails on a missing index.
 */
package com.velsatia.zgdj.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

import java.util.List;

public class StudyInfoDescAdapter extends RecyclerView.Adapter<StudyInfoDescAdapter.ViewHolder>
{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<String> mDescList;
	private String[] mLabelString;
	
	public StudyInfoDescAdapter(Context context,List<String> descList,String[] labelString) 
	{
		mContext = context;
		mDescList = descList;
		mLabelString = labelString;
		mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
    {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not resolved
        // against the RecyclerView.
        View view = mInflater.inflate(R.layout.study_adp_infodesc, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Position indexes both sources in parallel: row 2 shows mLabelString[2] beside
        // mDescList.get(2).
        holder.studyTvTermtitle.setText(mLabelString[position]);
        holder.studyTvTerm.setText(mDescList.get(position));
    }

    @Override
    public int getItemCount()
    {
        return mLabelString.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder 
    {
		@Bind(R.id.study_tv_termtitle)
		TextView studyTvTermtitle;
		@Bind(R.id.study_tv_term)
		TextView studyTvTerm;

        ViewHolder(View view) 
        {
            super(view);
        	ButterKnife.bind(this,view);
        }

    }
}
