/*
 * Supplies the grid in MainActivity with one square image cell per entry of a fixed table of
 * drawable resource ids. The grid asks for the count, then calls getView for each visible
 * position. getView reuses recycled cells and paints a cell blue when its position matches the
 * activity's selectIndex. MainActivity reads the same static table to turn the selected position
 * back into a resource id for sharing, so grid positions and table order must stay in step.
 */
package vn.pelnonex.gs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    /**
     * Must be a MainActivity, because getView casts it to read the current selection; any other
     * Context makes getView throw a ClassCastException.
     */
    private Context mContext;

    public ImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        // One cell per table entry, so adding or removing a drawable in mThumbIds changes the grid
        // size with no other edit.
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        // Cells are looked up by position in mThumbIds instead, so this returns null and getItemId
        // returns a constant 0 for every position.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A null convertView means the grid has no cell to recycle, so a new ImageView is built
        // and configured once.
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            imageView = new ImageView(mContext);
            // New cells get a fixed 250 by 250 pixel size, centre-inside scaling and 8 pixels of
            // padding. Recycled cells already carry these settings, so below only the image and
            // background are set for both kinds.
            imageView.setLayoutParams(new AbsListView.LayoutParams(250, 250));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setPadding(8, 8, 8, 8);
        } else {
            imageView = (ImageView) convertView;
        }

        // Both the image and the background must be set on every call, because a recycled cell
        // still shows whatever face and highlight it had at its previous position.
        imageView.setImageResource(mThumbIds[position]);
        // The highlight follows the selected position too, not the view that showed it before.
        imageView.setBackgroundColor(position == ((MainActivity) mContext).selectIndex
                ? Color.parseColor("#0084FF") : Color.TRANSPARENT);
        return imageView;
    }


    // references to our images
    public static Integer[] mThumbIds = {
            R.drawable.angrydeskflip, R.drawable.angrymustresist, R.drawable.angryno,
            R.drawable.determinedchallengeaccepted, R.drawable.fuckthatbitchscaredyao, R.drawable.happycutenessoverload,
            R.drawable.happyohstopityou, R.drawable.happysmile, R.drawable.happyyes,
            R.drawable.laughinglolcrazy, R.drawable.miscareyoufuckingkiddingmeclean, R.drawable.miscgenius,
            R.drawable.miscjackiechan, R.drawable.miscspiderpman, R.drawable.neutralpokerfacenotext,
            R.drawable.sadiknowthatfeelbro, R.drawable.surprisedgasp, R.drawable.surprisedreactionguy,
            R.drawable.trollhypertroll, R.drawable.okayokayclean, R.drawable.miscseriously,
            R.drawable.misctruestory, R.drawable.surprisedcatgasp, R.drawable.angryyuno,
            R.drawable.happyderpina, R.drawable.surprisedomg, R.drawable.happypfftch,
            R.drawable.cerealguycerealguyspitting, R.drawable.laughinghahgayyyy, R.drawable.sadbrokenheart,
            R.drawable.ragemegarage, R.drawable.rageclassic, R.drawable.fuckyeah,
            R.drawable.happyepicwin, R.drawable.obamanotbad, R.drawable.neutralwhyyyyy,
            R.drawable.disgustedimpossibru, R.drawable.neutralsuspicious, R.drawable.determinedfumanchucomputerstare,
            R.drawable.megustacreepymegusta, R.drawable.disgustedohgodwhytext, R.drawable.miscyoudontsay,
            R.drawable.fuckthatbitchyaoming, R.drawable.sweetjesus, R.drawable.annoyedimwatchingu,
            R.drawable.annoyedfacepalmpicard, R.drawable.miscgotabadassoverhere, R.drawable.fuckthatbitchyaopff,
            R.drawable.happyiseewhatyoudidthere, R.drawable.happythumbsup, R.drawable.sadforeveralonefaceonly,
            R.drawable.fuckyeahcloseenough, R.drawable.neutralfeellikeasirclean, R.drawable.disgustedmotherofgod,
            R.drawable.sadcrying, R.drawable.surprisedrainbowface, R.drawable.laughinglolcrazyclean,
            R.drawable.mischerpderp, R.drawable.angrydarkstare, R.drawable.angryyouwinthistime,
            R.drawable.determinedquestioningpondering, R.drawable.fapnowkiss, R.drawable.fapschlickschlickfemale,
            R.drawable.happygrin, R.drawable.miscfreddiemercury, R.drawable.neutralifyouknowwhatimean,
            R.drawable.neutralyouretheman
    };
}
