/*
 * Runs a drill-down picker for organizations inside a dialog. The constructor binds the views,
 * shows the dialog, fills the horizontal breadcrumb list from orzlist and loads the children of
 * rootOrz. initNextOrzDataByOrzNow builds each level from the local tables, adding a "benji" copy
 * of the current organization when it has users, and asks the organization service for children
 * when none are stored or a refresh is forced. setAddressGridRvAdapterData assigns sort letters
 * and the letter-to-index map that the side bar scrolls by. Clicks on the list or the breadcrumbs
 * update the shared selectedOrganization and orzlist, and a final choice is handed to the subclass
 * through doSelect.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.SelectAddressAdapter;
import com.zentatix.pandaForestFire.adapter.SelectedOrzHAdapter;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetOrganizationService;
import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectAddressDialog {
	private RecyclerView rv_selected_orz, rv_select_address;
	/**
	 * Written by the click handlers and read when the sure button or a final choice calls
	 * doSelect; it stays null until an item or breadcrumb is clicked.
	 */
	private volatile Organization selectedOrganization; // 最终选中的组织
	private SideBar sideBar;
	private TextView dialog;
	private List<Organization> orzlist;
	private final Context context;
	private SelectAddressAdapter selectAddressAdapter;
	private PinyinComparator pinyinComparator; // 排序器
	/**
	 * Filled by setAddressGridRvAdapterData, so it is null until the first list of children has
	 * been shown.
	 */
	private ArrayMap<String, Integer> lettes; // 保存从A-Z和所在的位置索引的map集合
	private final Organization rootOrz;
	private boolean showshowbenji;
	private SelectedOrzHAdapter selectedOrzHAdapter;
	private ShowOwnViewDialog addressDialog;
	/**
	 * When true, the children of every opened level are fetched from the organization service even
	 * if local rows exist.
	 */
	private boolean isForceRefresh;

	/**
	 * Called on the sure button and when a clicked item ends the selection; finalSelOrganization
	 * may be null, and orzlist is the current breadcrumb path.
	 */
	public abstract void doSelect(ShowOwnViewDialog addressDialog,
								  Organization finalSelOrganization, List<Organization> orzlist);

	/**
	 * Called on cancel, before the dialog itself is dismissed.
	 */
	protected abstract void dismiss();

	/**
	 * @param rootOrz         基准机构
	 * @param orzlist         当前选中的机构列表
	 * @param showbenji       是否显示本级单位
	 * @param view
	 * @param isForceRefresh  是否强制刷新
	 */
	public SelectAddressDialog(Context context,
							   Organization rootOrz,
							   List<Organization> orzlist, boolean showbenji,
							   View view, boolean isForceRefresh) {

		this.isForceRefresh = isForceRefresh;
		this.context = context;
		this.rootOrz = rootOrz;
		this.showshowbenji = showbenji;
		this.orzlist = orzlist;
		if (addressDialog != null) {
			addressDialog.show();
			return;
		}

		// 选择的下一级机构
		selectedOrganization = null;

		// 选中的机构树状结构
		rv_selected_orz = (RecyclerView) view.findViewById(R.id.rv_selected_orz);
		// 显示列表
		rv_select_address = (RecyclerView) view.findViewById(R.id.rv_select_address);
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) view.findViewById(R.id.sidrbar); // a-z排序栏
		dialog = (TextView) view.findViewById(R.id.dialog); // toast提示框
		// The side bar shows the touched letter in this TextView while the user drags.
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				selectRecyclerView(s);
			}
		});

		addressDialog = DialogFactory.getInstance()
				.getShowOwnViewDialog(context, view, null);
		addressDialog
				.title(context.getResources().getString(R.string.select_str));
		addressDialog.titleTextColor(Color.BLACK);
		// The sure button passes whatever is currently selected, which may be a breadcrumb entry
		// rather than a list item.
		addressDialog.setOnSureClickListener(new ShowOwnViewDialog.OnSureClickListener() {

			@Override
			public void doSureClick() {
				getSelectAddressOrn();
				doSelectAddressDialogSureClick();
			}
		});
		addressDialog.setOnCancelClickListener(new ShowOwnViewDialog.OnCancleClickListener() {

			@Override
			public void doCancelClick() {
				dismiss();
				addressDialog.dismiss();
			}
		});

		addressDialog.cancelText(context.getResources().getString(
				R.string.cacel_str));
		addressDialog.show();

		// The breadcrumbs are set before the first load. rootOrz must be non-null because
		// initNextOrzDataByOrzNow reads its fields at once.
		setHorizontalRvAdapter(orzlist);
		initNextOrzDataByOrzNow(rootOrz);
	}

	/**
	 * "搜" and "#" jump to the top. "Z" jumps to the last item, not to its recorded index. Other
	 * letters jump to the first index stored in lettes, and letters that are absent from the list
	 * are ignored.
	 */
	private void selectRecyclerView(String str) {
		if (str.equals("搜") || str.equals("#")) {
			rv_select_address.scrollToPosition(0);
			return;
		}

		if (lettes.containsKey(str)) {
			if (str.equals("Z")) {
				int lastpostion = rv_select_address.getLayoutManager().getItemCount();
				rv_select_address.scrollToPosition(lastpostion - 1);
			} else {
				int position = lettes.get(str);
				rv_select_address.scrollToPosition(position);
			}
		}
	}

	public Organization getSelectAddressOrn() {
		return selectedOrganization;
	}

	private void doSelectAddressDialogSureClick() {
		doSelect(addressDialog, selectedOrganization, orzlist);
	}

	/**
	 * A null argument is replaced by an empty list only locally; the field keeps its value. The
	 * first call creates the adapter and a horizontal layout, and later calls just reset its data.
	 */
	private void setHorizontalRvAdapter(List<Organization> orzlist) {
		try {
			if (orzlist == null) {
				orzlist = new ArrayList<>();
			}

			if (selectedOrzHAdapter == null) {
				selectedOrzHAdapter = new SelectedOrzHAdapter(context, orzlist);
				selectedOrzHAdapter
						.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								selectedOrganization = selectedOrzHAdapter.getOrzByPosition(position);

								// 截断到点击的层级
								if (SelectAddressDialog.this.orzlist.size() > 0) {
									// The path is cut back to the clicked level. For example, with
									// [A, B, C] a click on B (position 1) leaves [A, B], and the
									// children of B are loaded. subList returns a view backed by
									// the previous list, so later adds go through that view.
									SelectAddressDialog.this.orzlist = SelectAddressDialog.this.orzlist.subList(0, position + 1);
								}

								setHorizontalRvAdapter(SelectAddressDialog.this.orzlist);

								initNextOrzDataByOrzNow(selectedOrganization);
							}

						});
				rv_selected_orz.setLayoutManager(new LinearLayoutManager(
						context, LinearLayoutManager.HORIZONTAL, false));
				rv_selected_orz.setAdapter(selectedOrzHAdapter);
			} else
				selectedOrzHAdapter.resetData(orzlist);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The forest-ranger service call acts as a first step. Only after it emits are the users of
	 * this department read back from the local table, and its emitted list is not used. Levels of
	 * 32 or more request leaders with "T"; lower levels use "F".
	 */
	private void initNextOrzDataByOrzNow(final Organization finalParent_orz1) {
		String hasLeader_05 = null;
		if (finalParent_orz1.getDepartmentLevel() >= 32) {
			hasLeader_05 = "T";
		} else {
			hasLeader_05 = "F";
		}

		final String organ_id = finalParent_orz1.getDepartmentId();
		String departmentCode_organ_id = finalParent_orz1.getDepartmentCode();
		// When the passed organization has no department code, it is looked up again by id in the
		// local table.
		if (departmentCode_organ_id == null) {
			departmentCode_organ_id = OrganizationSqlManager
					.getOrganizationById(organ_id).getDepartmentCode();
		}

		GetHLYUsersService
				.getInstance()
				.doGetAllForestRangers(departmentCode_organ_id, hasLeader_05)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<HLYUser>>() {
					@Override
					public void accept(List<HLYUser> hlyUsersServ) throws Exception {
						final List<HLYUser> hlyUsers = HLYUserSqlManager.getHLYUsersByDepartmentId(organ_id);
						// The benji copy gets its id and the other fields only when the department
						// has users. Otherwise its id stays null, which the remote branch checks
						// before adding it.
						final Organization finalOrzBenji = new Organization();
						if (hlyUsers != null && hlyUsers.size() > 0) {
							finalOrzBenji.setDepartmentId(finalParent_orz1.getDepartmentId());
							finalOrzBenji.setDepartmentName(finalParent_orz1.getDepartmentName());
							finalOrzBenji.setDepartmentLevel(finalParent_orz1.getDepartmentLevel());
							finalOrzBenji.setParentId(finalParent_orz1.getParentId());
							finalOrzBenji.setDepartmentCode(finalParent_orz1.getDepartmentCode());
							finalOrzBenji.setBenji(true);
						}

						final List<Organization> organizationsByParentId = OrganizationSqlManager.getOrganizationsByParentId(organ_id);
						// The service is asked only when there are no local child rows (null) or a
						// refresh is forced. An empty local list takes the else branch, and if
						// there is also no benji entry the list shown before is left unchanged.
						if (organizationsByParentId == null || SelectAddressDialog.this.isForceRefresh) {
							GetOrganizationService.getInstance()
									.getOrganizationById(organ_id, "F")
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(new Consumer<List<Organization>>() {
										@Override
										public void accept(List<Organization> organizationsServ) throws Exception {
											try {
												List<Organization> orzData = new ArrayList<Organization>();
												if (finalOrzBenji.getDepartmentId() != null) {
													orzData.add(finalOrzBenji);
												}
												if (organizationsServ != null && organizationsServ.size() > 0) {
													orzData.addAll(organizationsServ);
												}
												SelectAddressDialog.this.setAddressGridRvAdapterData(orzData);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}, new Consumer<Throwable>() {
										@Override
										public void accept(Throwable throwable) throws Exception {
											throwable.printStackTrace();
										}
									});
						} else {
							if (hlyUsers != null && hlyUsers.size() > 0) {
								// Inserted at index 0 so the benji entry leads the list.
								organizationsByParentId.add(0, finalOrzBenji);
							}
							if (organizationsByParentId.size() > 0) {
								SelectAddressDialog.this.setAddressGridRvAdapterData(organizationsByParentId);
							}
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// On failure only a toast is shown, and the children of this level are not
						// loaded.
						ToastUtils.showToastSafe(context, "加载护林员失败");
					}
				}, new Action() {
					@Override
					public void run() throws Exception {

					}
				});
	}

	/**
	 * The first call creates the adapter, fills lettes and wires item clicks. Later calls
	 * recompute the same data, reset the adapter and scroll to the top.
	 */
	private void setAddressGridRvAdapterData(List<Organization> orzData) {
		if (orzData == null) {
			orzData = new ArrayList<>();
		}

		CharacterParser characterParser = new CharacterParser();
		if (selectAddressAdapter == null) {
			selectAddressAdapter = new SelectAddressAdapter(context, orzData);

			String sortString;
			lettes = new ArrayMap<>();

			for (int i = 0; i < orzData.size(); i++) {
				Organization org = orzData.get(i);
				// Benji entries get "@". Others get the upper-case first pinyin letter when it is
				// A–Z, and any other first character leaves their sort letter unchanged.
				if (org.isBenji()) {
					org.setSortLetters("@");
				} else {
					sortString = characterParser.getSelling(orzData.get(i).getDepartmentName()).substring(0, 1).toUpperCase();
					// 正则表达式，判断首字母是否是英文字母
					if (sortString.matches("[A-Z]")) {
						org.setSortLetters(sortString.toUpperCase());
					}
				}
			}

			// Records the first index of each first letter in orzData order, benji entries
			// included. For example, names starting B, B, C give B→0 and C→2.
			for (int i = 0; i < orzData.size(); i++) {
				sortString = characterParser.getSelling(orzData.get(i).getDepartmentName()).substring(0, 1).toUpperCase();
				if (!lettes.containsKey(sortString)) {
					lettes.put(sortString, i);
				}
			}

			selectAddressAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {

					// If the benji entry was selected before, its breadcrumb entry is dropped
					// before the new click is applied.
					if (selectAddressAdapter.getIsSelectedBenji()) {
						if (orzlist != null && orzlist.size() > 0) {
							orzlist.remove(orzlist.size() - 1);
						}
					}

					selectAddressAdapter.doSelectBenji(true);
					Organization organization = selectAddressAdapter.getOrzByPosition(position);
					boolean benji = organization.isBenji();
					int curOrzLevel = organization.getDepartmentLevel();
					// With an empty path the last level counts as 100. A path ending at level 8
					// appends a clicked level-16 organization, but not one at level 8 or lower,
					// and an empty path appends only organizations above level 100.
					int lastOrzLevel = 100;
					if (orzlist != null && orzlist.size() > 0) {
						lastOrzLevel = orzlist.get(orzlist.size() - 1).getDepartmentLevel();
					}

					if (orzlist == null) {
						orzlist = new ArrayList<>();
					}
					if (!orzlist.contains(organization) && lastOrzLevel < curOrzLevel) {
						orzlist.add(organization);
					}

					selectedOrganization = organization;

					// 当为本级单位的时候 或 等级大于等于64的时候直接完成选择
					if ((benji) || organization.getDepartmentLevel() >= 64) {
						getSelectAddressOrn();
						doSelectAddressDialogSureClick();
					} else {
						// 不为本级单位需要在已选择的树状机构中进行显示
						setHorizontalRvAdapter(orzlist);
						// 等级不超过32时继续查找子部门
						if (organization.getDepartmentLevel() <= 32) {
							initNextOrzDataByOrzNow(organization);
						}
					}
				}
			});
			rv_select_address.setLayoutManager(new LinearLayoutManager(context));
			rv_select_address.setAdapter(selectAddressAdapter);
		} else {

			Organization org;
			String sortString;
			for (int i = 0; i < orzData.size(); i++) {
				org = orzData.get(i);
				if (org.isBenji()) {
					org.setSortLetters("@");
				} else {
					sortString = characterParser.getSelling(orzData.get(i).getDepartmentName()).substring(0, 1).toUpperCase();
					// 正则表达式，判断首字母是否是英文字母
					if (sortString.matches("[A-Z]")) {
						org.setSortLetters(sortString.toUpperCase());
					}
				}
			}

			lettes.clear();
			for (int i = 0; i < orzData.size(); i++) {
				Organization organization = orzData.get(i);
				sortString = characterParser.getSelling(orzData.get(i).getDepartmentName()).substring(0, 1)
						.toUpperCase();

				if (!lettes.containsKey(sortString)) {
					lettes.put(sortString, i);
				}
			}

			selectAddressAdapter.resetData(orzData);
			rv_select_address.scrollToPosition(0);
		}
	}

	/**
	 * @return 用于查询机构的根本机构
	 */
	public Organization getRootOrz() {
		// Looks up the cached user's department in the local table, separately from the rootOrz
		// passed to the constructor.
		return OrganizationSqlManager
				.getOrganizationById(UserCacheImpl.getInstance().getUserCache()
						.getDepartmentId());
	}

	/**
	 * 释放dialog
	 */
	public void releaseDialog() {
		// Uses superDismiss and clears the field so the dialog can be collected.
		if (this.addressDialog != null) {
			this.addressDialog.superDismiss();
			this.addressDialog = null;
		}
	}
}
