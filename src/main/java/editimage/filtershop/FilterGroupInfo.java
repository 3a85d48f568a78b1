/*
 * Holder for one downloadable filter group, filled by FilterShopModel, with a toString listing
 * url, class, subclass, directory, amount and size.
 */
package editimage.filtershop;

import app.common.util.StringUtils;

public class FilterGroupInfo
{
	public String url;
	public String filterClass;
	public String filterGroupSubclass;
	public String localDirectory;
	public int totalAmount;
	public String size;
	/**
	 * Both flags start false; neither downloaded nor loading appears in toString.
	 */
	public boolean downloaded = false;
	public boolean loading = false;

	@Override
	public String toString()
	{
	StringBuilder sb = StringUtils.newPrefixBuilder("FilterGroupInfo[  url: ");
	sb.append(url);
	sb.append(" filterClass: ").append(filterClass);
	sb.append(" filterGroupSubclass: ").append(filterGroupSubclass);
	sb.append(" localDirectory: ").append(localDirectory);
	sb.append(" totalAmount: ").append(totalAmount);
	sb.append(" size: ");
	return StringUtils.appendAndToString(sb, size, " ]");
	}
}
