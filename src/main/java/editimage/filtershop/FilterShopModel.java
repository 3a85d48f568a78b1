/*
 * Builds a flat view of the filter shop data. It copies the address and directory, sums the
 * subclass amounts declared per class and counts the classes. It also expands each listed subclass
 * into a FilterGroupInfo with its download URL. A null or empty filter list yields zero totals and
 * an empty group list.
 */
package editimage.filtershop;

import com.brinelin.imageeditlibrary.editimage.FilterShop.json.JsonFilterData;
import com.brinelin.imageeditlibrary.editimage.FilterShop.json.JsonFilterGroupData;
import com.brinelin.imageeditlibrary.editimage.FilterShop.json.JsonFilterShopData;

import java.util.ArrayList;

import app.common.util.StringUtils;

public class FilterShopModel
{
	public String address;
	public String directory;
	public int groupTotalAmount;
	public int classCount;
	public ArrayList<FilterGroupInfo> filterGroups;
	public ArrayList<JsonFilterData> filterDataList;

	public FilterShopModel(JsonFilterShopData filterShopData)
	{
	address = filterShopData.address;
	directory = filterShopData.directory;
	filterDataList = filterShopData.filterData;

	// Sums the declared filterGroupSubClassAmount values, not the actual subclass list sizes, so
	// the total can differ from the number of groups built.
	int tempTotal = 0;
	if (filterDataList != null && filterDataList.size() != 0)
		{
		int listSize = filterDataList.size();
		for (int i = 0; i < listSize; i++)
			{
			tempTotal += filterDataList.get(i).filterGroupSubClassAmount;
			}
		}
	groupTotalAmount = tempTotal;
	classCount = filterDataList == null ? 0 : filterDataList.size();

	ArrayList<FilterGroupInfo> tempFilterGroupList = null;
	// Both branches create a new list, so filterGroups is non-null once the constructor finishes.
	if (filterDataList == null || filterDataList.size() == 0)
		{
		tempFilterGroupList = new ArrayList<>();
		}
	else
		{
		tempFilterGroupList = new ArrayList<>();
		int filterClassListSize = filterDataList.size();
		for (int i = 0; i < filterClassListSize; i++)
			{
			JsonFilterData jfd = filterDataList.get(i);
			ArrayList<JsonFilterGroupData> filterGroupSubClassList = jfd.filterGroupSubClass;
			// Classes without a subclass list add no groups but still count in classCount.
			if (filterGroupSubClassList == null)
				{
				continue;
				}
			int filterGroupSubClassListSize = filterGroupSubClassList.size();
			for (int j = 0; j < filterGroupSubClassListSize; j++)
				{
				JsonFilterGroupData jfgd = filterGroupSubClassList.get(j);
				FilterGroupInfo filterGroupInfo = new FilterGroupInfo();
				// The URL is the address directly followed by the local directory and ".zip", with
				// no separator added; for example, "base/" and "a1" give "base/a1.zip".
				filterGroupInfo.url = StringUtils.appendAndToString(new StringBuilder().append(address),
								  jfgd.filterGroupLocalDirectory, ".zip");
				filterGroupInfo.filterClass = jfd.filterGroupClass;
				filterGroupInfo.filterGroupSubclass = jfgd.filterGroupName;
				filterGroupInfo.localDirectory = jfgd.filterGroupLocalDirectory;
				filterGroupInfo.totalAmount = jfgd.totalAmount;
				filterGroupInfo.size = jfgd.size;
				tempFilterGroupList.add(filterGroupInfo);
				}
			}
		}
	filterGroups = tempFilterGroupList;
	}

	@Override
	public String toString()
	{
	StringBuilder sb = StringUtils.newPrefixBuilder("FilterShopMode: filterAddress - ");
	sb.append(address);
	sb.append(", filterDirectory - ").append(directory);
	sb.append(", filterGroupTotalAmount - ").append(groupTotalAmount);
	sb.append(", filterGroupClassTotalAmount - ").append(classCount);
	if (filterGroups != null)
		{
		sb.append(", ").append(filterGroups.toString());
		}
	return sb.toString();
	}
}
