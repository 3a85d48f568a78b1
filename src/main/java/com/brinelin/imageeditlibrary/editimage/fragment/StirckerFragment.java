/*
 * Runs the sticker panel of the image editor: a ViewPager of prebuilt tab pages, each a
 * RelativeLayout with a grid RecyclerView as child 0 and a hidden ImageView as child 1, all
 * sharing one StickerAdapter that is re-attached to whichever page is selected. Page 0 lists the
 * user's own stickers kept in the SQLite "sticker_table", page 1 lists downloaded stickers from
 * the static stickerFiles list, and extra pages come from folder names in sticker_tab.txt.
 * onCreate reads a JSON config (cached or fetched) on a worker thread and loadStickerGroup fills
 * stickerFiles one group at a time, downloading and unzipping missing groups. onActivityCreated
 * must build tabLayouts before show/setupViews wires the adapters. Gallery picks go through a
 * cut-out activity, and onResume stores its result in the table and places it on the canvas.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.promo.ui.MediaScanner;

import com.base.common.helper.GridSpacingItemDecoration;
import com.base.common.loading.RotateLoading;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;
import app.util.TextFileUtils;
import com.cutout.CutOutEditActivity;
import app.cutout.SaveCutOutTask;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;
import com.brinelin.imageeditlibrary.editimage.adapter.StickerAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.StickerTypeAdapter;
import com.brinelin.imageeditlibrary.editimage.item.StickerBankItem;
import editimage.sticker.StickerDbHelper;
import editimage.sticker.StickerNameComparator;
import editimage.sticker.StickerOrderComparator;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;
import app.camera.listeners.BitmapUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 贴纸页面
 */
public class StirckerFragment extends BaseEditFragment{
	/**
	 * Gap in pixels between grid cells, converted from 8dp once when the class loads; every grid
	 * pairs it with a 5-column GridSpacingItemDecoration.
	 */
	public static final int stickerSpacing = DensityUtil.dpToPx(8.0f);
	/**
	 * Static, so one flag is shared by every instance of this fragment.
	 */
	public static boolean firstLoad = true;

	/**
	 * Inflated once in onCreateView and reused while non-null; onDestroyView sets it back to null
	 * so the next view creation inflates again.
	 */
	public View rootView;
    /**
     * Taken from editActivity in setupViews, so the stickers drawn here live on the host's canvas
     * view.
     */
    public StickerView stickerView;// 贴纸显示VIew

	/**
	 * Hint layout; every branch in this class that touches it sets it to GONE.
	 */
	public LinearLayout addCustomStickerTip;

	/**
	 * One adapter serves every page: onPageSelected attaches it to the new page's grid, and
	 * loadStickerTab, onResume and the receiver refill its stickerPaths list.
	 */
	public StickerAdapter stickerAdapter;
	/**
	 * Drives the horizontal tab strip; selectType is called with the pager position so strip and
	 * pager stay on the same index.
	 */
	public StickerTypeAdapter stickerTypeAdapter;

	public ImageView storeButton;

	/**
	 * Page index doubles as the list type: 0 is custom stickers, 1 is downloaded stickers, 2 and
	 * up are folder tabs from sticker_tab.txt.
	 */
	public ViewPager stickerPager;
	public RecyclerView stickerTypeList;
	public LinearLayoutManager typeLayoutManager;

	/**
	 * Spinner that runs while fewer than 20 downloaded sticker files are known; loadStickerGroup
	 * stops it once the count passes 20.
	 */
	public RotateLoading loadingView;
	public TextView loadingProgressText;

	/**
	 * Pages of stickerPager in order. Code everywhere reads child 0 as the grid RecyclerView and
	 * child 1 as the ImageView, so the addView order when building a page must not change.
	 */
	public ArrayList<RelativeLayout> tabLayouts = new ArrayList<RelativeLayout>();

	/**
	 * Host editor; currentMode 1 marks the sticker mode set by setupViews and 0 is restored by
	 * resetEditState.
	 */
	public EditImageActivity editActivity;
	/**
	 * Last bitmap decoded by loadStickerBitmap; resetEditState recycles it when the canvas holds
	 * no stickers.
	 */
	public Bitmap stickerBitmap;
	/**
	 * Built in setupViews with RGB_565, which uses 2 bytes per pixel instead of 4; only the asset
	 * decoding path in loadStickerBitmap passes it.
	 */
	public BitmapFactory.Options decodeOptions;
	public Paint paint;
	public AssetManager assetManager;
	public InputStream assetStream;

	/**
	 * Path of the image chosen from the gallery; onResume uses it when no cut-out output file
	 * exists and then clears it.
	 */
	public String selectedImagePath;

	/**
	 * Static scratch list of custom sticker paths in table order, oldest first; callers copy and
	 * reverse it so the newest shows first.
	 */
	public static ArrayList<String> stickerPaths = new ArrayList<>();
	/**
	 * Static list of downloaded sticker file paths across all groups, so it outlives a single
	 * fragment instance; onCreate clears it before loading again.
	 */
	public static ArrayList<String> stickerFiles = new ArrayList<>();
	/**
	 * Parallel to stickerNames by index: entry i is the archive URL and stickerNames entry i is
	 * the folder name cut from it.
	 */
	public ArrayList<String> stickerUrls = new ArrayList<>();
	/**
	 * Folder name of each group, the last URL segment without its extension, e.g.
	 * ".../flowers.zip" gives "flowers".
	 */
	public ArrayList<String> stickerNames = new ArrayList<>();
	public ArrayList<String> freeStickerNames = new ArrayList<>();
	/**
	 * Index of the group loadStickerGroup is working on; it only grows, so groups load strictly in
	 * config order.
	 */
	public int downloadIndex = 0;
	/**
	 * True while a store pick sits at the front of stickerFiles, so the next pick replaces it
	 * instead of stacking another entry.
	 */
	public boolean stickerAdded = false;

	public String configUrl;
	/**
	 * Directory under the app's external files dir where sticker groups are unzipped, one
	 * subfolder per group name.
	 */
	public String stickerRootDir;
	/**
	 * Local copy of the downloaded config; its age is judged by the "read_config_time" preference,
	 * not by the file's own timestamp.
	 */
	public String configPath;
	/**
	 * Set by setupViews when sticker_tab.txt has content; the receiver consumes it once to land on
	 * page 1 instead of the last tab.
	 */
	public boolean selectFirstTab;

	/**
	 * Decodes a sticker for the canvas: from app assets when the adapter is in custom but not
	 * my-sticker mode, otherwise from a file path via ImageUtils. Any exception or
	 * OutOfMemoryError yields null, so callers must accept a null bitmap. The result is also kept
	 * in stickerBitmap.
	 */
	public final Bitmap loadStickerBitmap(String path){
		try{
			if(stickerAdapter.isCustomMode && !stickerAdapter.isMyStickerMode){
				assetManager = getResources().getAssets();
				assetStream = assetManager.open(path);
				stickerBitmap = BitmapFactory.decodeStream(assetStream, null, decodeOptions);
				// The asset stream is closed right after decoding so each call does not leave a
				// handle open.
				assetStream.close();
			}else{
				stickerBitmap = ImageUtils.loadBitmap(getActivity(), path);
			}
		}catch(Exception | OutOfMemoryError erro){
			return null;
		}
		return stickerBitmap;
	}

	/** Opening the sticker page sets up its panel over the photo. */
	@Override
	public void show() {
		setupViews();
	}

	public void setupViews() {
		try{
			// Mode 1 must be set before loadStickerTab below, which returns early unless
			// currentMode is 1.
			editActivity.currentMode = 1;
			if (editActivity != null) {
				decodeOptions = new BitmapFactory.Options();
				decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;

				paint = new Paint();
				paint.setDither(true);
				paint.setFilterBitmap(true);
				// 创建一个PaintFlagsDrawFilter对象。用来去锯齿的
	            PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	        	// Grows the host's bottom pager to full width (-1 is MATCH_PARENT) and 190dp tall
	        	// to fit the sticker grid; resetEditState shrinks it back to 70dp.
	        	final LinearLayout.LayoutParams editImageParams = (LinearLayout.LayoutParams)editActivity.viewPager.getLayoutParams();
		        editImageParams.width = -1;
		        editImageParams.height = DensityUtil.dpToPx(190);
	        	editActivity.viewPager.setLayoutParams(editImageParams);

		        stickerView = editActivity.stickerView;
		        stickerPager = (ViewPager) rootView.findViewById(R.id.sticker_pager);
		        stickerTypeList = (RecyclerView) rootView.findViewById(R.id.stickers_type_list);
		        typeLayoutManager = new LinearLayoutManager(getContext());
				typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				stickerTypeList.setLayoutManager(typeLayoutManager);
				// Adapters are created here, not in onActivityCreated, so they depend on
				// tabLayouts already holding the pages built there.
				stickerTypeAdapter = new StickerTypeAdapter(this);
				stickerTypeList.setAdapter(stickerTypeAdapter);
				stickerAdapter = new StickerAdapter(this);
				// The adapter gets the spinner and hint text so it can show loading state itself.
				stickerAdapter.loadingView = loadingView;
				stickerAdapter.hintView = loadingProgressText;

				// Page 0's grid gets the adapter right away because onPageSelected only fires on a
				// page change; each grid gets its own layout manager since one cannot serve two
				// RecyclerViews.
				RecyclerView stickerGrid = (RecyclerView)tabLayouts.get(0).getChildAt(0);
				stickerGrid.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
		        stickerGrid.setAdapter(stickerAdapter);

				// Keeps up to two pages on each side of the current one attached, so switching
				// among the first few tabs does not destroy their grids.
				stickerPager.setOffscreenPageLimit(2);
				stickerPager.setCurrentItem(0);
				stickerPager.setAdapter(new ViewPagerAdapter());
				// 实现页面命切换時改变类命按钮的状态
				stickerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
					@Override
					public void onPageScrolled(int i, float v, int i1) {

					}

					@Override
					public void onPageSelected(int position) {
						try{
							View topView = tabLayouts.get(position).getChildAt(1);
							topView.performClick();
							RecyclerView stickerGrid = (RecyclerView)tabLayouts.get(position).getChildAt(0);
							stickerGrid.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
							stickerGrid.setAdapter(stickerAdapter);
							stickerTypeList.scrollToPosition(position);
							stickerTypeAdapter.selectType(position);
						}catch(Exception erro){

						}

					}

					@Override
					public void onPageScrollStateChanged(int i) {

					}
				});
			} else if (getActivity() != null) {
				try{
					ToastUtils.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
				}catch(Exception erro){

				}
			}

			// Shows the canvas layer and hides the host's second icon and compare layout until a
			// sticker is added.
			if(stickerView != null) stickerView.setVisibility(View.VISIBLE);
			editActivity.secondIcon.setVisibility(View.GONE);
			editActivity.compareLayout.setVisibility(View.GONE);
			if(stickerTypeAdapter != null){
				stickerTypeAdapter.selectedIndex = 0;
				stickerTypeAdapter.notifyDataSetChanged();
			}

			// Opens on the downloaded-sticker page: type 1 copies stickerFiles into the adapter
			// and moves the pager to page 1.
			loadStickerTab("", 1);

			// A non-empty sticker_tab.txt means folder tabs exist; the broadcast makes
			// stickerReceiver rebuild the pages, and selectFirstTab tells it to stay on page 1.
			String stickerTabText = TextFileUtils.readText(getActivity().getExternalFilesDir(null) + File.separator + "sticker_tab.txt");
			if(!TextUtils.isEmpty(stickerTabText)){
				selectFirstTab = true;
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("update_sticker_tab"));
			}

			// Fewer than 20 files means background loading is likely still running, so the spinner
			// starts; loadStickerGroup stops it past 20.
			if(stickerFiles.size() < 20){
				if(loadingView != null) loadingView.start();
			}else{
				if(loadingView != null) loadingView.stop();
			}
		}catch(Exception erro){

		}

		try{
			//判断上次编辑贴纸
			LinkedHashMap<Integer, StickerBankItem> mSaveBankMap = stickerView.getBank();
			if(mSaveBankMap.size() > 0){
				for(Integer key : mSaveBankMap.keySet()){
					StickerBankItem mNewBank = mSaveBankMap.get(key);
					mNewBank.setPosition( -DensityUtil.dpToPx(4.0f),  -DensityUtil.dpToPx(4.0f), false);
					mNewBank.setOffset(DensityUtil.dpToPx(5), -DensityUtil.dpToPx(75));
				}
				stickerView.requestLayout();
				stickerView.invalidate();
				editActivity.secondIcon.setVisibility(View.VISIBLE);
			}
		}catch(Exception erro){

		}

		try{
			// Tag and text sticker layers are hidden while the sticker panel is open and shown
			// again in resetEditState.
			if(editActivity.tagStickerView.getChildCount() > 0) {
				editActivity.tagStickerView.setVisibility(View.GONE);
			}

			if(editActivity.textStickerView.getChildCount() > 0) {
				editActivity.textStickerView.setVisibility(View.GONE);
			}
		}catch(Exception erro){

		}
	}

	/**
	 * With the flag set, opens the system gallery picker under request code 272, answered in
	 * onActivityResult, and adds nothing. Otherwise decodes the path and passes it to the canvas
	 * with the width and height of the main image's bitmap rect, so the sticker is sized against
	 * the displayed photo.
	 */
	public void addSticker(String path, boolean fromGlalleryPickerOnly){
		try{
			if(fromGlalleryPickerOnly){
				Intent mIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(mIntent, 272);
				getActivity().overridePendingTransition(R.anim.activity_in, 0);
				return;
			}

			if(stickerView != null) stickerView.addStickerImage(path, loadStickerBitmap(path), editActivity.mainImageView.getBitmapRect().width(), editActivity.mainImageView.getBitmapRect().height());
            // The second icon is shown once the canvas holds a sticker; setupViews and
            // resetEditState hide it again.
            if(editActivity.secondIcon != null) editActivity.secondIcon.setVisibility(View.VISIBLE);
		}catch(Exception erro){

		}
	}

	/**
	 * Fills the shared adapter for one page: type 0 reads custom stickers from the database, type
	 * 1 copies stickerFiles, and any other type lists the files in the stickerPath folder. The
	 * type is also used as the pager index.
	 */
	public void loadStickerTab(String stickerPath, int type){
		// First pass only checks whether the table is empty; on the first empty visit a tip toast
		// is shown and "sticker_first_show" is saved as false so it never repeats.
		if(type == 0){
			SQLiteDatabase db = StickerDbHelper.getInstance(getActivity()).getReadableDatabase();
			Cursor cursor = null;
			cursor = db.query("sticker_table", null, null, null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0){
				addCustomStickerTip.setVisibility(View.GONE);
			}else{
				addCustomStickerTip.setVisibility(View.GONE);
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
				boolean isFirstShow = sharedPreferences.getBoolean("sticker_first_show", true);
				if(isFirstShow){
					ToastUtils.makeText(getActivity(), R.string.add_sticker_tips_2, Toast.LENGTH_LONG).show();
					sharedPreferences.edit().putBoolean("sticker_first_show", false).apply();
				}
			}
			cursor.close();
		}else{
			addCustomStickerTip.setVisibility(View.GONE);
		}

		// Skips the refresh while the editor is not in sticker mode; when editActivity is null the
		// refresh still runs.
		if(editActivity != null && editActivity.currentMode != 1){
			return;
		}

		if(stickerPager != null) stickerPager.setCurrentItem(type);

		if(stickerAdapter != null){
			stickerAdapter.stickerPaths.clear();
			if(type == 0){
				stickerAdapter.isCustomMode = true;
				stickerAdapter.isMyStickerMode = true;
				SQLiteDatabase db = StickerDbHelper.getInstance(stickerAdapter.fragment.getActivity()).getReadableDatabase();
				Cursor cursor = null;
				cursor = db.query("sticker_table", null, null, null, null, null, null, null);
        	    if(cursor != null ) {
        	    	if(cursor.getCount() > 0) {
        	    		// The empty first entry is the icon slot, so real stickers start at
        	    		// adapter position 1.
        	    		stickerAdapter.stickerPaths.add("");// icon

        	    		stickerPaths.clear();
        	    		// Rows whose file fails MediaScanner.isStickerFileValid are deleted from
        	    		// the table while reading, so missing stickers drop out on the next load.
        	    		while (cursor.moveToNext()) {
  							String get_sticker_path_name = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
  							if(get_sticker_path_name != null){
  								if(MediaScanner.isStickerFileValid(stickerAdapter.fragment.getActivity(), get_sticker_path_name)) {
  									stickerPaths.add(get_sticker_path_name);
  								}else {
  									db.delete("sticker_table", " sticker_path_name = ? ", new String[]{get_sticker_path_name});
  								}
  							}
  						}
  						cursor.close();

  						ArrayList<String> str_tmp = new ArrayList<>();
		    			str_tmp.addAll(stickerPaths);
		    			// Reversed so the newest row shows first after the icon, e.g. rows a, b, c
		    			// become "", c, b, a.
		    			Collections.reverse(str_tmp);
		    			for(String s : str_tmp){
		    				stickerAdapter.stickerPaths.add(s);
		    			}
        	    	}else{
        	    		stickerAdapter.stickerPaths.add("");// icon
        	    		cursor.close();
        	    	}
        	    }else{
        	    	stickerAdapter.stickerPaths.add("");// icon
        	    }
			}else if(type == 1){
				stickerAdapter.isCustomMode = false;
				stickerAdapter.isMyStickerMode = false;
				try{
					for(int m = 0; m < stickerFiles.size(); m++){
						stickerAdapter.stickerPaths.add(stickerFiles.get(m));
					}
				}catch(Exception erro){

				}
			}else{
				stickerAdapter.isCustomMode = false;
				stickerAdapter.isMyStickerMode = false;
				try{
					// listFiles returns null for a path that is not a readable directory, which
					// makes Arrays.sort throw; the catch then lists the folder through FileUtils
					// with a name comparator instead.
					File[] files = new File(stickerPath).listFiles();
					Arrays.sort(files, new StickerOrderComparator(stickerAdapter));
		    		for(File file : files){
		    			stickerAdapter.stickerPaths.add(file.getAbsolutePath());
		    		}
					// Reverses the comparator's order so its last entries show first.
					Collections.reverse(stickerAdapter.stickerPaths);
				}catch(Exception erro){
					List<File> fontFiles = FileUtils.listFiles(stickerPath, new StickerNameComparator(stickerAdapter));
					for(File file : fontFiles){
						stickerAdapter.stickerPaths.add(file.getAbsolutePath());
					}
				}
			}

			stickerAdapter.notifyDataSetChanged();
			// -1 leaves no cell selected after the list is swapped.
			stickerAdapter.selectedPosition = -1;
			stickerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		try{
			super.onActivityCreated(savedInstanceState);
	        loadingView = (RotateLoading)rootView.findViewById(R.id.loading_thumb);
	        loadingProgressText = (TextView)rootView.findViewById(R.id.loading_thumb_progress);

	        addCustomStickerTip = (LinearLayout)rootView.findViewById(R.id.add_custom_sticker_tip);
	        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) addCustomStickerTip.getLayoutParams();
			// Lifts the tip 35dp (70dp halved) above the bottom of its parent.
			lp.bottomMargin = DensityUtil.dpToPx(70) /2;
			addCustomStickerTip.setLayoutParams(lp);

	        storeButton = (ImageView)rootView.findViewById(R.id.sticker_store);

	        for(int i = 0; i < 2; i++){
	        	RelativeLayout tabLayout = new RelativeLayout(getActivity());
	        	tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

	        	RecyclerView stickerGrid = new RecyclerView(getActivity());
	        	stickerGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				stickerGrid.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
				stickerGrid.setHorizontalScrollBarEnabled(false);

	        	ImageView stickerType = new ImageView(getActivity());
	        	stickerType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	  			stickerType.setPadding(DensityUtil.dpToPx(15), DensityUtil.dpToPx(10), DensityUtil.dpToPx(15), DensityUtil.dpToPx(10));
	  			stickerType.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	  			stickerType.setBackgroundResource(R.color.top_and_bottom_bar_color);

	  			if(i == 0){
	  				// Resource 0 clears the image; the ImageView is GONE, so only the grid is
	  				// visible on these pages.
	  				stickerType.setImageResource(0);
	  				stickerType.setVisibility(View.GONE);
	  			}else if(i == 1){
	  				stickerType.setImageResource(0);
	  				stickerType.setVisibility(View.GONE);
	  			}else{
					stickerType.setImageResource(0);
	  			}

	        	// The grid is added first and the ImageView second, giving the child 0 and child 1
	        	// positions the rest of the class reads.
	        	tabLayout.addView(stickerGrid);
	        	tabLayout.addView(stickerType);
	        	tabLayouts.add(tabLayout);
	        }

	        // firstLoad is static and reset in onDestroyView and onDestroy, so the rules and
	        // spacing are added once per view.
	        if(firstLoad){
	        	firstLoad = false;
	        	for(int i = 0; i < 2; i++){
					if(i == 0 || i == 2){
						RecyclerView stickerGrid = (RecyclerView)tabLayouts.get(i).getChildAt(0);
						RelativeLayout.LayoutParams stickerGridParams = (RelativeLayout.LayoutParams)stickerGrid.getLayoutParams();
						stickerGridParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						stickerGridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						stickerGrid.setLayoutParams(stickerGridParams);
					}

					// The cast works because RelativeLayout converts the plain params passed at
					// addView into its own type. The grid is pinned to the top and centred, and
					// the spacing decoration is added once because RecyclerView stacks every
					// decoration added.
					RecyclerView stickerGrid = (RecyclerView)tabLayouts.get(i).getChildAt(0);
					RelativeLayout.LayoutParams stickerGridParams = (RelativeLayout.LayoutParams)stickerGrid.getLayoutParams();
					stickerGridParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					stickerGridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					stickerGrid.setLayoutParams(stickerGridParams);
					stickerGrid.addItemDecoration(new GridSpacingItemDecoration(5, stickerSpacing, false));
	        	}
	        }

	        // The store icon is chosen by package name checks; the first match wins, and with no
	        // match the icon from the layout stays.
	        if(MediaScanner.isPhotoEditor(getActivity().getPackageName())){
	        	 storeButton.setImageResource(R.drawable.ic_photoeditor_store);
			}else if(MediaScanner.isOs13(getActivity().getPackageName())){
	        	 storeButton.setImageResource(R.drawable.ic_os13_store);
			}else if(MediaScanner.isCoolS20(getActivity().getPackageName())){
	        	 storeButton.setImageResource(R.drawable.ic_cool_s20_store);
			}else if(MediaScanner.isCoolMi(getActivity().getPackageName())){
	        	 storeButton.setImageResource(R.drawable.ic_cool_mi_store);
			}else if(MediaScanner.isS2(getActivity().getPackageName())){
				storeButton.setImageResource(R.drawable.ic_s2_store);
			}else if(MediaScanner.isMix(getActivity().getPackageName())){
				storeButton.setImageResource(R.drawable.ic_mix_store);
			}else if(MediaScanner.isS10(getActivity().getPackageName())){
				storeButton.setImageResource(R.drawable.ic_s10_store);
			}else if(MediaScanner.isS20(getActivity().getPackageName())){
				storeButton.setImageResource(R.drawable.ic_s20_store);
			}else if(MediaScanner.isOs14(getActivity().getPackageName())){
				storeButton.setImageResource(R.drawable.ic_os14_store);
			}else if(MediaScanner.isS10Plus(getActivity().getPackageName())){
				storeButton.setImageResource(R.drawable.ic_s10_store);
			}else if(MediaScanner.isS10LitePackage(getActivity().getPackageName())){
				storeButton.setImageResource(R.drawable.ic_s10_store);
			}else if(MediaScanner.isS2LitePackage(getActivity().getPackageName())){
				storeButton.setImageResource(R.drawable.ic_s2_store);
			}
			// Opens the sticker store; stickerReceiver listens for "click_sticker_store_item" to
			// take a chosen item.
			storeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), StickerStoreActivity.class);
					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(R.anim.activity_stay_alpha_in, R.anim.activity_stay_alpha_out);
				}
			});
		}catch(Exception | OutOfMemoryError erro){
			// The fallback is wrapped again because resetEditState or the toast can throw too.
			try{
				resetEditState();
				ToastUtils.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
			}catch(Exception erro2){

			}
		}
	}

    /**
     * Inflated with a null parent, so the layout root's own layout params are not applied; the
     * layout file is chosen by package name.
     */
    @Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
    	super.onCreateView(inflater,  container,  savedInstanceState);

    	// Reuses the existing tree, so a second onCreateView before onDestroyView returns the same
    	// views.
    	if(rootView == null){
			if(MediaScanner.isCoolMi(getActivity().getPackageName())){
				rootView = inflater.inflate(R.layout.fragment_edit_image_sticker_cool_mi, null);
			}else{
				rootView = inflater.inflate(R.layout.fragment_edit_image_sticker_type, null);
			}
    	}

        return rootView;
    }

    /**
     * Resets shared state for the next instance, unregisters the receiver registered in onCreate,
     * and cancels every pending OkGo request, which stops any group download chain.
     */
    @Override
    public void onDestroy(){
		super.onDestroy();
		firstLoad = true;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stickerReceiver);
		OkGo.getInstance().cancelAll();
		stickerAdded = false;
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	if(rootView != null){
    		rootView = null;
    	}
    	tabLayouts.clear();
    	firstLoad = true;

		if(addCustomStickerTip != null){
			addCustomStickerTip = null;
		}

    	if(stickerTypeAdapter != null){
			stickerTypeAdapter = null;
    	}

    	if(stickerAdapter != null){
			stickerAdapter = null;
    	}

		if(stickerTypeList != null){
			stickerTypeList = null;
    	}

		if(stickerPager != null){
			stickerPager = null;
    	}

		if(typeLayoutManager != null){
			typeLayoutManager = null;
    	}
    }

    /**
     * Leaves sticker mode: mode 0, host pager back to its first page, bottom bar hidden, label
     * cleared, selections reset, tag and text layers restored. Stickers on the canvas keep their
     * place with the offsets undone; with none left the canvas is cleared and hidden. Every
     * branch, the failure branch included, sets the host pager back to 70dp.
     */
    public void resetEditState(){
		editActivity.currentMode = 0;
		editActivity.viewPager.setCurrentItem(0);
		editActivity.bottomBar.setVisibility(View.GONE);
		editActivity.topLabel.setText("");

		if(stickerTypeAdapter != null){
			stickerTypeAdapter.selectedIndex = 0;
			stickerTypeAdapter.notifyDataSetChanged();
		}

		if(stickerAdapter != null){
    		stickerAdapter.selectedPosition = -1;
    		stickerAdapter.notifyDataSetChanged();
		}

		editActivity.secondIcon.setVisibility(View.GONE);
		try{
			if(editActivity.tagStickerView.getChildCount() > 0) {
				editActivity.tagStickerView.setVisibility(View.VISIBLE);
			}

			if(editActivity.textStickerView.getChildCount() > 0) {
				editActivity.textStickerView.setVisibility(View.VISIBLE);
			}
		}catch(Exception erro){

		}

		try{
			LinkedHashMap<Integer, StickerBankItem> mSaveBankMap = stickerView.getBank();
			if(mSaveBankMap.size() > 0){
				for(Integer key : mSaveBankMap.keySet()){
					StickerBankItem mNewBank = mSaveBankMap.get(key);
					// Exact opposite of the shift in setupViews, so a sticker returns to where it
					// was before the panel opened.
					mNewBank.setPosition(DensityUtil.dpToPx(4.0f),  DensityUtil.dpToPx(4.0f), false);
					mNewBank.setOffset(-DensityUtil.dpToPx(5), DensityUtil.dpToPx(75));
				}
				stickerView.requestLayout();
				stickerView.invalidate();

				final LinearLayout.LayoutParams editImageParams = (LinearLayout.LayoutParams)editActivity.viewPager.getLayoutParams();
				editImageParams.width = -1;
				editImageParams.height = DensityUtil.dpToPx(70);
				editActivity.viewPager.setLayoutParams(editImageParams);
			}else {
				if(stickerView != null){
					stickerView.clearStickers();
					stickerView.setVisibility(View.GONE);
				}
				// The canvas is empty here, so the last decoded bitmap is recycled.
				if(stickerBitmap != null && !stickerBitmap.isRecycled()){
					stickerBitmap.recycle();
					stickerBitmap = null;
				}

				final LinearLayout.LayoutParams editImageParams = (LinearLayout.LayoutParams)editActivity.viewPager.getLayoutParams();
				editImageParams.width = -1;
				editImageParams.height = DensityUtil.dpToPx(70);
				editActivity.viewPager.setLayoutParams(editImageParams);
			}
		}catch(Exception erro){
			// Even if the canvas update fails, the host pager is shrunk so the editor layout is
			// not left at the sticker height.
			final LinearLayout.LayoutParams editImageParams = (LinearLayout.LayoutParams)editActivity.viewPager.getLayoutParams();
			editImageParams.width = -1;
			editImageParams.height = DensityUtil.dpToPx(70);
			editActivity.viewPager.setLayoutParams(editImageParams);
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
		try{
			if (requestCode == 272 && resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Uri uri = data.getData();
					String[] filePathColumns = {MediaStore.Images.Media.DATA};
					Cursor c = null;
					if(editActivity != null){
						c = editActivity.getApplicationContext().getContentResolver().query(uri, filePathColumns, null, null, null);
					}else{
						c = getActivity().getApplicationContext().getContentResolver().query(uri, filePathColumns, null, null, null);
					}

					if (c != null) {
						String imagePath;
						try{
							c.moveToFirst();
							int columnIndex = c.getColumnIndex(filePathColumns[0]);
							imagePath = c.getString(columnIndex);
						}finally{
							// finally closes the cursor even if reading the path throws.
							c.close();
						}

						long fileSize = FileUtils.getFileSize(imagePath);
						// Accepts only 0 < size < 100 MiB (104,857,600 bytes): a 5 MB photo
						// passes, while a size of 0 or a 120 MB file gets the toast instead.
						if(fileSize > 0L && fileSize < 100L*1024L*1024L){
							selectedImagePath = imagePath;

							Bitmap bm = ImageUtils.loadBitmap(getActivity(), imagePath);
							int rotation = ImageUtils.readExifRotation(getActivity(), imagePath);
							Bitmap SRC_BITMAP = Bitmap.createBitmap(bm);
							Bitmap COPY_BITMAP = Bitmap.createBitmap(bm);

							CutOutEditActivity.frameCutPhoto = SRC_BITMAP;
							CutOutEditActivity.frameCutCopy = COPY_BITMAP;
							CutOutEditActivity.frameCutRotation = rotation;

							Intent intent = new Intent(getActivity(), CutOutEditActivity.class);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.activity_in, 0);

							SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
			                // "is_enter_from_sticker" is saved only after the cut-out screen has
			                // been started.
			                sharedPreferences.edit().putBoolean("is_enter_from_sticker", true).apply();
						}else{
							ToastUtils.makeText(getActivity(), "Image too large", Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}catch(Exception | OutOfMemoryError erro){

		}
    }

    /**
     * Pages are the prebuilt layouts in tabLayouts, so the count equals the list size and each
     * page's key is its layout itself, matched by identity in isViewFromObject. destroyItem only
     * detaches a layout; it stays in the list for reuse.
     */
    public class ViewPagerAdapter extends PagerAdapter {

	    @Override
	    public int getCount() {
	        return tabLayouts.size();
	    }

	    @Override
	    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
	        return arg0 == arg1;
	    }

	    @Override
	    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
	    	try{
				container.removeView((View) object);
			}catch(Exception erro){

			}
	    }

	    @NonNull
	    @Override
	    public Object instantiateItem(@NonNull ViewGroup container, int position) {
	    	try{
				RelativeLayout tabLayout = tabLayouts.get(position);
		        container.addView(tabLayout);
		        return tabLayout;
			}catch(Exception erro){

			}
			return null;
	    }
    }

    @Override
    public void onResume() {
        super.onResume();

        try{
        	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	        boolean isExit = sharedPreferences.getBoolean("is_exit_cutout_activity", false);
	        if(isExit){
	        	final String outputPath = SaveCutOutTask.savedPath;
	        	if(FileUtils.exists(outputPath)){
	        		SQLiteDatabase db = StickerDbHelper.getInstance(getActivity()).getReadableDatabase();
					Cursor cursor = null;
					cursor = db.query("sticker_table", null, null, null, null, null, null, null);
	        	    if(cursor != null ) {
	        	    	if(cursor.getCount() > 0) {
	        	    		stickerPaths.clear();
	        	    		while (cursor.moveToNext()) {
	  							String get_sticker_path_name = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
	  							if(get_sticker_path_name != null){
	  								stickerPaths.add(get_sticker_path_name);
	  							}
	  						}
	  						// The new path goes last so after reversing it sits at position 1,
	  						// matching selectedPosition = 1: table [a, b] plus n gives "", n, b,
	  						// a.
	  						stickerPaths.add(outputPath);
	        	    	}else{
	        	    		stickerPaths.clear();
	        	    		stickerPaths.add(outputPath);
	        	    	}
	        	    }else{
	        	    	stickerPaths.clear();
	        	    	stickerPaths.add(outputPath);
	        	    }
	        	    cursor.close();

	        	    for(String path : stickerPaths){
	    				ContentValues values = new ContentValues();
	    				values.put("sticker_path_name", path);
	    				db.insert("sticker_table", null, values);
	    			}

	        	    ArrayList<String> str_tmp = new ArrayList<>();
			    	str_tmp.addAll(stickerPaths);
			    	Collections.reverse(str_tmp);

			    	stickerAdapter.stickerPaths.clear();
			    	stickerAdapter.stickerPaths.add("");// icon
			    	for(String s : str_tmp){
			    		stickerAdapter.stickerPaths.add(s);
			    	}
			    	stickerAdapter.selectedPosition = 1;
			    	stickerAdapter.notifyDataSetChanged();
	        	    stickerAdapter.notifyDataSetChanged();
	        	    addCustomStickerTip.setVisibility(View.GONE);

	        	    addSticker(outputPath, false);
					MediaScanner.scanFile(getActivity(), outputPath);

					// Cleared so a later resume does not add the same output again.
					SaveCutOutTask.savedPath = null;
	        	}else if(selectedImagePath != null){
	        		SQLiteDatabase db = StickerDbHelper.getInstance(getActivity()).getReadableDatabase();
					Cursor cursor = null;
					cursor = db.query("sticker_table", null, null, null, null, null, null, null);
	        	    if(cursor != null ) {
	        	    	if(cursor.getCount() > 0) {
	        	    		stickerPaths.clear();
	        	    		while (cursor.moveToNext()) {
	  							String get_sticker_path_name = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
	  							if(get_sticker_path_name != null){
	  								stickerPaths.add(get_sticker_path_name);
	  							}
	  						}
	  						// Same ordering as the cut-out branch, with the original gallery image
	  						// as the new sticker.
	  						stickerPaths.add(selectedImagePath);
	        	    	}else{
	        	    		stickerPaths.clear();
	        	    		stickerPaths.add(selectedImagePath);
	        	    	}
	        	    }else{
	        	    	stickerPaths.clear();
	        	    	stickerPaths.add(selectedImagePath);
	        	    }
	        	    cursor.close();

	        	    for(String path : stickerPaths){
	    				ContentValues values = new ContentValues();
	    				values.put("sticker_path_name", path);
	    				db.insert("sticker_table", null, values);
	    			}

	        	    ArrayList<String> str_tmp = new ArrayList<>();
			    	str_tmp.addAll(stickerPaths);
			    	Collections.reverse(str_tmp);

			    	stickerAdapter.stickerPaths.clear();
			    	stickerAdapter.stickerPaths.add("");// icon
			    	for(String s : str_tmp){
			    		stickerAdapter.stickerPaths.add(s);
			    	}
			    	stickerAdapter.selectedPosition = 1;
			    	stickerAdapter.notifyDataSetChanged();
	        	    stickerAdapter.notifyDataSetChanged();
	        	    addCustomStickerTip.setVisibility(View.GONE);

	        	    addSticker(selectedImagePath, false);
	        	    selectedImagePath = null;
	        	}

	        	// The flag is reset even when neither path was available, so the check runs once
	        	// per return from the cut-out screen.
	        	sharedPreferences.edit().putBoolean("is_exit_cutout_activity", false).apply();
	        }
        }catch(Exception erro){

		}
    }

    /**
     * Listens for two local broadcasts: "click_sticker_store_item" puts a store sticker at the
     * front of the downloaded list and on the canvas, and "update_sticker_tab" rebuilds the pages
     * from the folder names in sticker_tab.txt.
     */
    public BroadcastReceiver stickerReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if(arg1 != null){
				String action = arg1.getAction();
				if(action.equals("click_sticker_store_item")) {
					try{
						// Only one store pick leads the list: files [x, y] with pick s1 give [s1,
						// x, y]; a second pick s2 removes s1 first and gives [s2, x, y].
						if(stickerAdded) {
			    			stickerFiles.remove(0);
			    		}

			    		ArrayList<String> paths = new ArrayList<>();
			    		String path = arg1.getStringExtra("sticker_store_item_path");
			    		paths.add(path);
			    		for(int i = 0; i < stickerFiles.size(); i++) {
			    			paths.add(stickerFiles.get(i));
			    		}
			    		stickerFiles.clear();
			    		stickerFiles.addAll(paths);

			    		// Position 0 selects the sticker just placed at the front.
			    		stickerAdapter.setStickerPaths(stickerFiles);
			    		stickerAdapter.selectedPosition = 0;
				    	stickerAdapter.notifyDataSetChanged();
				    	addSticker(path, false);
			    		stickerAdded = true;
					}catch(Exception erro){

					}
				}else if(action.equals("update_sticker_tab")){
					ArrayList<String> stickerTabs = new ArrayList<String>();
					String stickerTabText = TextFileUtils.readText(getActivity().getExternalFilesDir(null)+File.separator+"sticker_tab.txt");
					if(TextUtils.isEmpty(stickerTabText)){
						try{
							ArrayList<String> stickerTypePaths = new ArrayList<>();
							stickerTypeAdapter.setTypePaths(stickerTypePaths);
							// Rebuilds the two base pages with the same child order as
							// onActivityCreated; the grids are new, so their decorations are added
							// without the firstLoad gate.
							tabLayouts.clear();
				        	for(int i = 0; i < 2; i++){
				        		RelativeLayout tabLayout = new RelativeLayout(getActivity());
					        	tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

					        	RecyclerView stickerGrid = new RecyclerView(getActivity());
					        	stickerGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
								stickerGrid.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
								stickerGrid.setHorizontalScrollBarEnabled(false);

					        	ImageView stickerType = new ImageView(getActivity());
					        	stickerType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					  			stickerType.setPadding(DensityUtil.dpToPx(15), DensityUtil.dpToPx(10), DensityUtil.dpToPx(15), DensityUtil.dpToPx(10));
					  			stickerType.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					  			stickerType.setBackgroundResource(R.color.top_and_bottom_bar_color);
					  			if(i == 0){
									stickerType.setImageResource(0);
					  				stickerType.setVisibility(View.GONE);
					  			}else if(i == 1){
					  				stickerType.setImageResource(0);
					  				stickerType.setVisibility(View.GONE);
					  			}

					  			tabLayout.addView(stickerGrid);
					  			tabLayout.addView(stickerType);
					  			tabLayouts.add(tabLayout);
				        	}

				        	for(int i = 0; i < 2; i++){
								RecyclerView stickerGrid = (RecyclerView)tabLayouts.get(i).getChildAt(0);
								RelativeLayout.LayoutParams stickerGridParams = (RelativeLayout.LayoutParams)stickerGrid.getLayoutParams();
								stickerGridParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
								stickerGridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
								stickerGrid.setLayoutParams(stickerGridParams);
								stickerGrid.addItemDecoration(new GridSpacingItemDecoration(5, stickerSpacing, false));
				        	}

				        	// A new adapter is set because the page list was replaced, and the
				        	// listener is installed again with the same page-switch steps.
				        	stickerPager.setAdapter(new ViewPagerAdapter());
							// 实现页面命切换時改变类命按钮的状态
							stickerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
								@Override
								public void onPageScrolled(int i, float v, int i1) {

								}

								@Override
								public void onPageSelected(int position) {
									try{
										View mView = tabLayouts.get(position).getChildAt(1);
										mView.performClick();
										RecyclerView stickerGrid = (RecyclerView)tabLayouts.get(position).getChildAt(0);
										stickerGrid.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
										stickerGrid.setAdapter(stickerAdapter);
										stickerTypeList.scrollToPosition(position);
										stickerTypeAdapter.selectType(position);
									}catch(Exception erro){

									}
								}

								@Override
								public void onPageScrollStateChanged(int i) {

								}
							});
							stickerPager.setCurrentItem(2);
							View mView = tabLayouts.get(2).getChildAt(1);
							mView.performClick();

							RecyclerView stickerGrid = (RecyclerView)tabLayouts.get(2).getChildAt(0);
							stickerGrid.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
							stickerGrid.setAdapter(stickerAdapter);

							stickerTypeList.scrollToPosition(2);
							stickerTypeAdapter.selectType(2);
						}catch(Exception erro){

						}
				        return;
					}

					try{
						// The text is comma-separated folder names with one trailing character
						// dropped, e.g. "a,b," becomes "a,b" and then the tabs [a, b].
						stickerTabText = stickerTabText.substring(0, stickerTabText.length()-1);
			 			String[] stickerTab = stickerTabText.split(",");
			 			for(int m = 0; m < stickerTab.length; m++){
			 				stickerTabs.add(stickerTab[m]);
			 			}

						if(stickerTabs.size()<=0){
				            return;
			            }

						ArrayList<String> stickerTypePaths = new ArrayList<>();
						// For each folder, the files are sorted by name and the one at a fixed
						// index chosen by package name becomes the tab icon, e.g. the second
						// package check takes index 2. One branch falls back to index 0 when index
						// 9 is missing; with no package match the folder adds no icon.
						for(int m = 0; m < stickerTabs.size(); m++){
							String folderName = stickerTabs.get(m);
							List<File> fontFiles = FileUtils.listFiles(getActivity().getExternalFilesDir(null) +File.separator+"PhotoEditor"+File.separator+"Sticker"+File.separator+folderName, new Comparator<File>() {
				         		@Override
				         		public int compare(File f1, File f2) {
				         			return f1.getName().compareTo(f2.getName());
				         		}
				         	});
							if(MediaScanner.isPhotoEditor(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(1).getAbsolutePath());
							}else if(MediaScanner.isOs13(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(2).getAbsolutePath());
							}else if(MediaScanner.isCoolS20(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(3).getAbsolutePath());
							}else if(MediaScanner.isCoolMi(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(4).getAbsolutePath());
							}else if(MediaScanner.isS2(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(5).getAbsolutePath());
							}else if(MediaScanner.isMix(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(6).getAbsolutePath());
							}else if(MediaScanner.isS10(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(7).getAbsolutePath());
							}else if(MediaScanner.isS20(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(8).getAbsolutePath());
							}else if(MediaScanner.isOs14(getActivity().getPackageName())){
								try {
									stickerTypePaths.add(fontFiles.get(9).getAbsolutePath());
								}catch (Exception e){
									stickerTypePaths.add(fontFiles.get(0).getAbsolutePath());
								}
							}else if(MediaScanner.isS10Plus(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(7).getAbsolutePath());
							}else if(MediaScanner.isS10LitePackage(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(7).getAbsolutePath());
							}else if(MediaScanner.isS2LitePackage(getActivity().getPackageName())){
								stickerTypePaths.add(fontFiles.get(5).getAbsolutePath());
							}
						}

						stickerTypeAdapter.setTypePaths(stickerTypePaths);
						tabLayouts.clear();
			        	// Two base pages plus one per folder: three folders give five pages, and
			        	// indices 2 to 4 are the folders.
			        	for(int i = 0; i < stickerTabs.size()+2; i++){
			        		RelativeLayout tabLayout = new RelativeLayout(getActivity());
				        	tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

				        	RecyclerView stickerGrid = new RecyclerView(getActivity());
				        	stickerGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							stickerGrid.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
							stickerGrid.setHorizontalScrollBarEnabled(false);

				        	ImageView stickerType = new ImageView(getActivity());
				        	stickerType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				  			stickerType.setPadding(DensityUtil.dpToPx(15), DensityUtil.dpToPx(10), DensityUtil.dpToPx(15), DensityUtil.dpToPx(10));
				  			stickerType.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				  			stickerType.setBackgroundResource(R.color.top_and_bottom_bar_color);
				  			if(i == 0){
								stickerType.setImageResource(0);
				  				stickerType.setVisibility(View.GONE);
				  			}else if(i == 1){
				  				stickerType.setImageResource(0);
				  				stickerType.setVisibility(View.GONE);
				  			}else{
								stickerType.setImageResource(0);
				  				stickerType.setVisibility(View.GONE);
				  			}

				  			tabLayout.addView(stickerGrid);
				  			tabLayout.addView(stickerType);
				  			tabLayouts.add(tabLayout);
			        	}

			        	for(int i = 0; i < stickerTabs.size()+2; i++){
							RecyclerView stickerGrid = (RecyclerView)tabLayouts.get(i).getChildAt(0);
							RelativeLayout.LayoutParams stickerGridParams = (RelativeLayout.LayoutParams)stickerGrid.getLayoutParams();
							stickerGridParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
							stickerGridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
							stickerGrid.setLayoutParams(stickerGridParams);
							stickerGrid.addItemDecoration(new GridSpacingItemDecoration(5, stickerSpacing, false));
			        	}

			        	stickerPager.setAdapter(new ViewPagerAdapter());
						// 实现页面命切换時改变类命按钮的状态
						stickerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
							@Override
							public void onPageScrolled(int i, float v, int i1) {

							}

							@Override
							public void onPageSelected(int position) {
								try{
									View mView = tabLayouts.get(position).getChildAt(1);
									mView.performClick();
									RecyclerView stickerGrid = (RecyclerView)tabLayouts.get(position).getChildAt(0);
									stickerGrid.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
									stickerGrid.setAdapter(stickerAdapter);
									stickerTypeList.scrollToPosition(position);
									stickerTypeAdapter.selectType(position);
								}catch(Exception erro){

								}
							}

							@Override
							public void onPageScrollStateChanged(int i) {

							}
						});

			            //计算贴纸最底下那个tab的位置
			            int whichPage = stickerTabs.size() + 1;

			            // selectFirstTab is consumed here, so only the rebuild triggered from
			            // setupViews opens on page 1.
			            if(selectFirstTab) {
			            	 selectFirstTab = false;
				             whichPage = 1;
						}

						// The page-switch steps are repeated by hand because onPageSelected does
						// not fire when the chosen page is already current.
						stickerPager.setCurrentItem(whichPage);
						View mView = tabLayouts.get(whichPage).getChildAt(1);
						mView.performClick();

						RecyclerView stickerGrid = (RecyclerView)tabLayouts.get(whichPage).getChildAt(0);
						stickerGrid.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
						stickerGrid.setAdapter(stickerAdapter);

						stickerTypeList.scrollToPosition(whichPage);
						stickerTypeAdapter.selectType(whichPage);
					}catch(Exception erro){

					}
				}
			}
		}
    };

    /**
     * Loads sticker group index and then moves on to the next one, so groups arrive strictly in
     * config order. A group already unzipped under stickerRootDir is read from disk and the method
     * calls itself for the next index on the same thread. A missing group is downloaded as
     * name.zip into a temp folder and unzipped, and only a successful download continues the
     * chain. After a download error no further groups load.
     */
    public final void loadStickerGroup(final int index){
    	String folderPath = stickerRootDir + File.separator + stickerNames.get(index);
		if(FileUtils.exists(folderPath)){
			// Files are sorted by name so a group's stickers keep a stable order.
			List<File> files = FileUtils.listFiles(folderPath, new Comparator<File>() {
         		@Override
         		public int compare(File f1, File f2) {
         			return f1.getName().compareTo(f2.getName());
         		}
         	});
			final ArrayList<String> groupFiles = new ArrayList<>();
			for(File file : files){
				groupFiles.add(file.getAbsolutePath());
			}

			getActivity().runOnUiThread(new Runnable(){
	            @Override
	            public void run(){
	            	// The append is posted to the UI thread before the recursive call posts the
	            	// next group's, and posts run in order, so groups reach stickerFiles in index
	            	// order.
	            	stickerFiles.addAll(groupFiles);
	            	// The adapter is refreshed only while page 1 is showing, so another page's
	            	// list is not replaced by downloaded stickers.
	            	if(null != stickerPager && stickerPager.getCurrentItem() == 1) {
	            		if(null != stickerAdapter) {
	            			stickerAdapter.setStickerPaths(stickerFiles);
	            			stickerAdapter.notifyDataSetChanged();
	            		}
		            }

	            	if(stickerFiles.size() > 20){
	            		if(loadingView != null) loadingView.stop();
	            	}
	            }
	        });

	        // Stops after the last URL: with 3 URLs the indices run 0, 1, 2, and at 2 the test 2 <
	        // 2 fails.
	        if(downloadIndex < stickerUrls.size()-1) {
	        	loadStickerGroup(++downloadIndex);
			}
		}else{
			String stickerUrl = stickerUrls.get(index);
	        if(!TextUtils.isEmpty(stickerUrl)) {
	        	new GetRequest<File>(stickerUrl)
                .execute(new FileCallback(getActivity().getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp", stickerNames.get(index) + ".zip"){
					@Override
					public void onError(Response<File> response) {
						super.onError(response);

						OkGo.getInstance().cancelTag(index);

						// A partly written zip is deleted so it does not stay in the temp folder.
						File zipFile = response.body();
						if (zipFile != null && zipFile.exists()){
							zipFile.delete();
						}
					}

					@Override
					public void onSuccess(Response<File> response) {
						String targetFolder = stickerRootDir + File.separator + stickerNames.get(index);
						try {
							// The archive is expanded into the root directory and files are then
							// read from root/name, so a group shows up only if its zip holds a
							// folder of that name.
							BitmapUtils.unzip(response.body().getAbsolutePath(), stickerRootDir);
							File zipFile = response.body();
							if (zipFile != null && zipFile.exists()){
								zipFile.delete();
							}

							List<File> files = FileUtils.listFiles(targetFolder, new Comparator<File>() {
								@Override
								public int compare(File f1, File f2) {
									return f1.getName().compareTo(f2.getName());
								}
							});
							for(File file : files){
								stickerFiles.add(file.getAbsolutePath());
							}

							getActivity().runOnUiThread(new Runnable(){
								@Override
								public void run(){
									if(null != stickerPager && stickerPager.getCurrentItem() == 1) {
										if(null != stickerAdapter) {
											stickerAdapter.setStickerPaths(stickerFiles);
											stickerAdapter.notifyDataSetChanged();
										}
									}

									// Same refresh and spinner rule as the local-folder branch
									// above.
									if(stickerFiles.size() > 20){
										if(loadingView != null) loadingView.stop();
									}
								}
							});

							// downloadIndex advances only after a successful unzip, which keeps
							// the chain to one download at a time.
							if(downloadIndex < stickerUrls.size()-1) {
								downloadIndex++;
								loadStickerGroup(downloadIndex);
							}
						}catch(Exception erro){

						}
					}

					@Override
					public void downloadProgress(Progress progress) {

					}
                });
	        }
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

		stickerRootDir = getActivity().getExternalFilesDir(null) + File.separator + "PhotoEditor" + File.separator + "Sticker";
    	try{
    		if(MediaScanner.isPhotoEditor(getActivity().getPackageName())){
				configUrl = "https://res-one.example/photoeditor_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "photoeditor_res_cfg.txt";
			}else if(MediaScanner.isOs13(getActivity().getPackageName())){
				configUrl = "https://res-one.example/os13_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "os13_res_cfg.txt";
			}else if(MediaScanner.isCoolS20(getActivity().getPackageName())){
				configUrl = "https://res-one.example/cool_s20_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "cool_s20_res_cfg.txt";
			}else if(MediaScanner.isCoolMi(getActivity().getPackageName())){
				configUrl = "https://res-one.example/cool_mi_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "cool_mi_res_cfg.txt";
			}else if(MediaScanner.isS2(getActivity().getPackageName())){
				configUrl = "https://res-two.example/s2_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "s2_res_cfg.txt";
			}else if(MediaScanner.isMix(getActivity().getPackageName())){
				configUrl = "https://res-two.example/mix_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "mix_res_cfg.txt";
			}else if(MediaScanner.isS10(getActivity().getPackageName())){
				configUrl = "https://res-three.example/s10_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "s10_res_cfg.txt";
			}else if(MediaScanner.isS20(getActivity().getPackageName())){
				configUrl = "https://res-three.example/s20_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "s20_res_cfg.txt";
			}else if(MediaScanner.isOs14(getActivity().getPackageName())){
				// This branch reads its host from the "camera.config.host" system property and
				// uses the built-in default when it is unset.
				configUrl = System.getProperty("camera.config.host", "https://res-four.example") + "/os14_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "os14_res_cfg.txt";
			}else if(MediaScanner.isS10Plus(getActivity().getPackageName())){
				configUrl = "https://res-three.example/s10_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "s10_res_cfg.txt";
			}else if(MediaScanner.isS10LitePackage(getActivity().getPackageName())){
				configUrl = "https://res-three.example/s10_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "s10_res_cfg.txt";
			}else if(MediaScanner.isS2LitePackage(getActivity().getPackageName())){
				configUrl = "https://res-two.example/s2_res_cfg.txt";
				configPath = getActivity().getExternalFilesDir(null) + File.separator + "s2_res_cfg.txt";
			}

    		// Emptied first because the static list can still hold files from an earlier instance.
    		stickerFiles.clear();
    		// Without a network nothing is loaded here and stickerFiles stays empty.
    		if(ImageUtils.isNetworkAvailable(getActivity())){
    			new Thread(new Runnable(){
                    @Override
                    public void run(){
                    	// 本地配置存在且未过期则直接读取，否则重新下载
                    	boolean configFresh = false;
                    	if(FileUtils.exists(configPath)){
    						// "read_config_time" holds milliseconds, so the difference divided by
    						// 1000 is seconds; under 1,296,000 seconds (15 days of 86,400 s)
    						// counts as fresh.
    						long readConfigTime = PreferenceManager.getDefaultSharedPreferences(getActivity()).getLong("read_config_time",0);
    						long configTimeDiff = (System.currentTimeMillis() - readConfigTime)/1000;
    						configFresh = configTimeDiff < 1296000;
                    	}
						if(configFresh){
							String jsonContent = TextFileUtils.readText(configPath);
							if(jsonContent != null){
								try{
									stickerNames.clear();
	    							stickerUrls.clear();
									freeStickerNames.clear();

	    							JSONObject reader = new JSONObject(jsonContent);
	    							// Each "sticker" element is an object keyed by its 1-based
	    							// position as a string, so element 0 is read with key "1".
	    							JSONArray tmpResults1 = reader.getJSONArray("sticker");
	    							for(int i = 0; i < tmpResults1.length(); i++){
	    								JSONObject object = tmpResults1.getJSONObject(i);
	    								String url = object.getString(String.valueOf(i+1));
	    								// Cuts between the last "/" and the last ".", giving the
	    								// group folder name used for the zip and the unzip target.
	    								String name = url.substring(url.lastIndexOf("/")+1, url.lastIndexOf("."));
	    								stickerNames.add(name);
	    								stickerUrls.add(url);
	    							}

	    							JSONArray tmpResults2 = reader.getJSONArray("sticker_free");
			            			for(int i = 0; i < tmpResults2.length(); i++){
										JSONObject object = tmpResults2.getJSONObject(i);
			            				freeStickerNames.add(object.getString(String.valueOf(i+1)));
			            			}

									// Starts the group chain at the current downloadIndex, 0 for a
									// new instance.
									loadStickerGroup(downloadIndex);
								}catch(Exception erro){

								}
							}
						}else{
							new GetRequest<String>(configUrl)
                            .execute(new StringCallback(){
								@Override
								public void onSuccess(Response<String> response) {
									try {
										// The fetch time is saved before parsing; if parsing fails
										// below it is removed again, so the next launch downloads
										// the config instead of trusting the bad copy.
										PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putLong("read_config_time",System.currentTimeMillis()).apply();
									}catch(Exception erro){

									}

									String jsonContent = response.body();
									if(jsonContent != null){
										try{
											// The raw text is cached to configPath before parsing,
											// and the cached-config branch above reads it back on
											// later launches.
											TextFileUtils.writeText(configPath, jsonContent.toString());

											stickerNames.clear();
			    							stickerUrls.clear();
											freeStickerNames.clear();

			    							JSONObject reader = new JSONObject(response.body());
			    							JSONArray tmpResults1 = reader.getJSONArray("sticker");
			    							for(int i = 0; i < tmpResults1.length(); i++){
			    								JSONObject object = tmpResults1.getJSONObject(i);
			    								String url = object.getString(String.valueOf(i+1));
			    								String name = url.substring(url.lastIndexOf("/")+1, url.lastIndexOf("."));
			    								stickerNames.add(name);
			    								stickerUrls.add(url);
			    							}

			    							JSONArray tmpResults2 = reader.getJSONArray("sticker_free");
			            					for(int i = 0; i < tmpResults2.length(); i++){
												JSONObject object = tmpResults2.getJSONObject(i);
			            						freeStickerNames.add(object.getString(String.valueOf(i+1)));
			            					}

											loadStickerGroup(downloadIndex);
										}catch(Exception erro){
											try{
												PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("read_config_time").apply();
											}catch(Exception erro2){

											}
										}
									}
								}
							});
						}
                    }
    			}).start();
            }
    	}catch(Exception erro){

		}

		// Both actions handled by stickerReceiver are sent through LocalBroadcastManager, so only
		// broadcasts inside this app reach it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("click_sticker_store_item");
		intentFilter.addAction("update_sticker_tab");
    	LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stickerReceiver, intentFilter);
    }
}
