/*
 * Shows background thumbnails for a list of string keys, mapping each key to a drawable resource
 * and setting it on the row's ImageView.
 */
package app.event3;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.LinkedHashMap;

import app.manager.HourIconMap;
import com.chad.library.adapter.base.BaseQuickAdapter;

import me.selvinix.solitude.R;

/**
 * 背景图片适配器
 */
public final class BackgroundAdapter extends BaseQuickAdapter<String, BaseViewHolder>
{

	public BackgroundAdapter()
	{
		super(R.layout.item_bg, null);
	}

	@Override
	public final void convert(BaseViewHolder holder, String key)
	{
		ImageView ivBg = holder.getView(R.id.iv_bg);

		LinkedHashMap bgMap = HourIconMap.HOUR_ICONS;
		Integer bg;
		// Keys "1" to "8" select bg1 to bg8, and any other string leaves bg null. A null key makes
		// the string switch throw NullPointerException.
		switch (key)
		{
		case "1":
			bg = R.mipmap.bg1;
			break;
		case "2":
			bg = R.mipmap.bg2;
			break;
		case "3":
			bg = R.mipmap.bg3;
			break;
		case "4":
			bg = R.mipmap.bg4;
			break;
		case "5":
			bg = R.mipmap.bg5;
			break;
		case "6":
			bg = R.mipmap.bg6;
			break;
		case "7":
			bg = R.mipmap.bg7;
			break;
		case "8":
			bg = R.mipmap.bg8;
			break;
		default:
			bg = null;
			break;
		}
		
		// When no key matches, the ImageView is not changed, so the row keeps the image it already
		// had.
		if (bg != null)
		{
			ivBg.setImageResource(bg.intValue());
		}
	}

}
