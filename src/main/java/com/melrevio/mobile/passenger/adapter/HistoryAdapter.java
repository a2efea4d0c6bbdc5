/*
 * Lists past services, with each row showing a vehicle plate and a status line. getView reuses
 * rows through HistoryPlaceHolder, and getStatusService turns the numeric status into localized
 * text. Rows have no buttons and need no SwipeListView.
 */
package com.melrevio.mobile.passenger.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passengercore.model.Mobile;

import java.util.List;

public class HistoryAdapter extends BaseAdapter{

	private List<Mobile> mobiles;
	private Context context;
	
	
	public HistoryAdapter(List<Mobile> mobiles, Context context) {
		super();
		this.mobiles = mobiles;
		this.context = context;
	}


	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return mobiles.size();
	}


	@Override
	public Object getItem(int position) {
		return mobiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// ViewHolder
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
       // When convertView is null, generate finds the two text views once. Later calls read them
       // back from the tag.
       Mobile mobile = (Mobile) getItem(position);
        HistoryPlaceHolder holder;
        
        if(convertView == null){

            convertView = View.inflate(context, R.layout.history_item, null);
            holder = HistoryPlaceHolder.generate(convertView);
            convertView.setTag(holder);
            
        }else{
            holder = (HistoryPlaceHolder) convertView.getTag();
         }

        
        
        		 holder.mTextViewPlate.setText(mobile.getPlate());
        		 // The label and the status text are joined with one space. For status 1, the line
        		 // is the status_service string, a space, then status_finalized.
        		 holder.mTextViewStatus.setText(context.getString(R.string.status_service) + " " +getStatusService(mobile.getStatus()));
       
        		 return convertView;
    }
	
    
    /**
     * Maps 0, 1 and 2 to in course, finalized and canceled. Any other value gives an empty string,
     * so the row shows the label followed by a lone space.
     */
    private String getStatusService(int status){
    	String textStatus = "";
    	switch (status) {
		case 0:
			textStatus = context.getString(R.string.status_in_course);
			break;
		case 1:
			textStatus = context.getString(R.string.status_finalized);
			break;
		case 2:
			textStatus = context.getString(R.string.status_canceled);
			break;

		default:
			break;
		}

		return textStatus;
    }
    
	}
