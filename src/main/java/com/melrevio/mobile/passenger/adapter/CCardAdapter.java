/*
 * Backs a SwipeListView of saved cards, where each row shows a card's id and type with edit and
 * delete buttons. getView builds a row or reuses one through a CCardViewHolder, then binds both
 * buttons to that row's card. Edit opens MyScanActivity with the id. Delete goes through
 * FacadeCCard, shows the outcome as a message and, on success, puts a new CCardFragment into the
 * content frame. The list given to the constructor is read in place and never changed here, so a
 * deletion appears on screen only through that rebuilt fragment.
 */
package com.melrevio.mobile.passenger.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.passenger.MyScanActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.fragment.CCardFragment;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeCCard;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.CCard;

import java.util.List;

public class CCardAdapter extends BaseAdapter {

    /**
     * Read directly by getCount and getItem, so its size and order decide the rows.
     */
    private List<CCard> ccards;
    private Context context;
    /**
     * Supplies the fragment manager and the content_frame view for the swap after a delete, and is
     * passed to Utils.displayMessage.
     */
    private FragmentActivity parent;

    public CCardAdapter(List<CCard> ccards, Context context, FragmentActivity parent) {
        this.ccards = ccards;
        this.context = context;
        this.parent = parent;

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return ccards.size();
    }

    @Override
    public Object getItem(int position) {
        return ccards.get(position);
    }

    /**
     * The position doubles as the id, so an id names a slot rather than a card.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    // ViewHolder
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Final so the two listeners below capture this row's card. Inside this method, parent
        // means the ViewGroup argument, not the activity field.
        final CCard ccard = (CCard) getItem(position);

        CCardViewHolder holder;

        if (convertView == null) {

            // Inflate
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with false gives the row the list's layout params without attaching
            // it, because the list adds the row itself.
            convertView = inflater.inflate(R.layout.ccard_item, parent, false);

            // Creamos un nuevo holder
            holder = new CCardViewHolder();

            holder.mTextViewFavoriteCard = (TextView) convertView.findViewById(R.id.CardNumber);
            holder.mTextViewTypeCard = (TextView) convertView.findViewById(R.id.CardNumberText);
            holder.mButtonEditCard = (Button) convertView.findViewById(R.id.button_edit_favorite_card);
            holder.mButtonDeleteCard = (Button) convertView.findViewById(R.id.button_delete_favorite_card);

            // Usando un holder evitas buscar el objeto todas las veces
            convertView.setTag(holder);

        } else {

            // Reusar el holder ya creado en la vista
            holder = (CCardViewHolder) convertView.getTag();
        }

        ((SwipeListView) parent).recycle(convertView, position);
        // The recycle call above needs the list to be a SwipeListView, or the cast throws
        // ClassCastException. Texts and listeners are set on every call because a reused row still
        // holds another card's values.
        holder.mTextViewFavoriteCard.setText(ccard.getId_ccard().toString());
        holder.mTextViewTypeCard.setText(ccard.getCard_type().toString());
        holder.mButtonEditCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startEditCardActivity(ccard.getId_ccard());
            }

        });

        holder.mButtonDeleteCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCard(ccard.getId_ccard());
            }
        });

        return (convertView);

    }

    final void startEditCardActivity(Long id_ccard) {
        Intent intent = new Intent(context, MyScanActivity.class);
        // MyScanActivity receives the id under CREDIT_ID as a String, not a Long.
        intent.putExtra("CREDIT_ID", id_ccard.toString());
        context.startActivity(intent);
    }

    /**
     * Any exception from the delete is logged and shows the error message.
     */
    final void deleteCard(Long id_ccard) {
        try {
            // Only a true result shows the success text and rebuilds the screen. A false result or
            // an exception shows deleted_card_error.
            if (FacadeCCard.deleteCCard(id_ccard)) {
                Utils.displayMessage(context.getString(R.string.deleted_ccard), context, parent);
                recreateFragmentCCardMaster();
            } else {
                Utils.displayMessage(context.getString(R.string.deleted_card_error), context, parent);
            }
        } catch (Exception e) {
            MelrevioLogger.e("Error al eliminar el contacto", e);
            Utils.displayMessage(context.getString(R.string.deleted_card_error), context, parent);
        }
    }

    private void recreateFragmentCCardMaster() {
        // Create new fragment and transaction
        Bundle args = new Bundle();
        args.putInt(MainActivity.ARG_ITEM_NUMBER, 4);
        Fragment detailedFragment = new CCardFragment();
        detailedFragment.setArguments(args);

        // The replace needs a content_frame view in the activity's layout. The slide animations
        // apply to the fragment entering and the one leaving.
        FragmentTransaction transaction = parent.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);

        transaction.replace(parent.findViewById(R.id.content_frame).getId(), detailedFragment);
        transaction.commit();
    }
}
