/*
 * Shows the installed apps as a sortable, searchable list, and also runs ad display, sharing and
 * batch uninstall for that list. Entries come from loader id 1 through AppLoaderCallbacks, are
 * sorted in place by the comparator for the stored sort mode, and are handed to an AppListAdapter
 * wrapped in a swing-in animation adapter. A broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, turns app-wide actions into reloads, invalidations, share requests,
 * crouton messages or the next batch uninstall step. The lifecycle order matters: onCreateView
 * builds the handler, list view and BatchPanel, and onActivityCreated then uses them to set up the
 * adapter and loader 1. A batch runs as a loop: each uninstall broadcast leads to a
 * packageUninstalledAction broadcast, which calls uninstallNext again until no selectable app is
 * left.
 */
package com.quavofen.libsids;

import ads.BannerAd;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;

import app.datetime.TimeCalendar;
import com.quavofen.libsids.loader.AppEntry;
import com.quavofen.libsids.loader.AppListLoader;
import com.quavofen.libsids.loader.AppStateManager;
import com.quavofen.mylib.android.CommonUtils;
import com.quavofen.mylib.android.Prefs;
import com.quavofen.mylib.android.share.CompatShareMenuHelper;
import com.quavofen.mylib.android.share.ShareMenuHelper;
import com.melnykov.fab.FabVisibilityController;
import com.melnykov.fab.FloatingActionButton;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandCollapseListener;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

public class AppListFragment extends ListFragment implements BroadcastActions {

	/**
	 * The unwrapped adapter: the list view holds the animation wrapper, so entries, filtering and
	 * change notices all go through this field.
	 */
	private AppListAdapter adapter;
	private ShareMenuHelper shareHelper;
	/**
	 * Read only through getState by the message handler, which shares only while it is 0; nothing
	 * in this class assigns it another value.
	 */
	private int state = 0;
	private Handler handler;
	/**
	 * True from onCreateLoader until a load finishes or resets; while it is set, the search
	 * listeners ignore typed and submitted queries.
	 */
	private boolean loading = false;
	private LoaderManager.LoaderCallbacks<List<AppEntry>> loaderCallbacks;
	private SearchView searchView;
	private AdManager adManager;
    private FastSearchListView listView;
    private FloatingActionButton fab;
    private BatchPanel batchPanel;
    /**
     * Created with the fragment but dereferences batchPanel only when called, so setupFab can
     * register it before onCreateView assigns batchPanel.
     */
    private FabVisibilityListener fabListener = new FabVisibilityListener();

	/**
	 * Dispatches every action that onCreate adds to the filter; an action outside that list falls
	 * through all branches and does nothing.
	 */
	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action.equals(insertAppInfoAction)) {
				onInsertAppInfoIntent(intent);
			} else if (action.equals(dataInvalidateAction)) {
				invalidateAdapter();
			} else if (action.equals(dataRefreshAction)) {
				refreshAll();
			} else if (action.equals(shareIntentAction)) {
				scheduleShareIntent();
			} else if (action.equals(appDetailUpdatedAction)) {
				reloadAppList();
			} else if (action.equals(croutonMsgAction)) {
				showCroutonFromIntent(intent);
			} else if (action.equals(batchUninstallStartAction)){
				// The start signal and each finished uninstall both ask the panel for the next
				// selected app, and this drives the batch loop until the panel resets itself.
				batchPanel.uninstallNext();
			} else if (action.equals(packageUninstalledAction)){
				batchPanel.uninstallNext();
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		CommonUtils.logDebug("start...");
		super.onActivityCreated(savedInstanceState);

		setHasOptionsMenu(true);
		setupListAdapter();

		initLoader(0);
		CommonUtils.logDebug("done.");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		CommonUtils.logDebug("Start...");
		super.onCreate(savedInstanceState);

		setLoading(false);
		loaderCallbacks = new AppLoaderCallbacks();

		IntentFilter refreshFilter = new IntentFilter(insertAppInfoAction);
		refreshFilter.addAction(dataRefreshAction);
		refreshFilter.addAction(dataInvalidateAction);
		refreshFilter.addAction(shareIntentAction);
		refreshFilter.addAction(appDetailUpdatedAction);
		refreshFilter.addAction(croutonMsgAction);
		refreshFilter.addAction(batchUninstallStartAction);
		refreshFilter.addAction(packageUninstalledAction);
		// On API 33 and later the receiver is registered as not exported, so broadcasts from other
		// apps cannot reach it; older releases use the two-argument form.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(refreshReceiver, refreshFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(refreshReceiver, refreshFilter);
		}

		shareHelper = new CompatShareMenuHelper(getActivity(),
				IdResources.menuShareProviderAction);
		// The share helper writes its image under the app name plus ".png".
		String shareImageFileName = Common.getAppName() + ".png";
		shareHelper.setFileName(shareImageFileName);

		adManager = new AdManager(getActivity());
		CommonUtils.logDebug("done.");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(MenuResources.menu_base_share, menu);
		if (shareHelper != null) {
			shareHelper.setupMenu(menu);
			MenuItem item = menu
					.findItem(IdResources.menuShareProviderAction);
			if (item != null) {
				// Returning false leaves the click unconsumed, so the menu item's normal handling,
				// such as its share action provider, still runs.
				item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem item) {
						return false;
					}
				});
			}
		}

		MenuItem searchItem = menu.findItem(IdResources.action_search);
		// Cleared first so that a menu without a search item leaves no stale SearchView from an
		// earlier menu.
		searchView = null;
		if (null != searchItem) {
			searchView = (SearchView) searchItem.getActionView();
			if (null != searchView) {
				searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

					@Override
					public boolean onQueryTextSubmit(String query) {
						// Searches are ignored while a load is running, because the adapter's
						// entries are about to be replaced.
						if (!isLoading()) {
							applyQuery(query);
						}
						// Returning true marks the submit as handled, so SearchView does not also
						// launch its own search.
						return true;
					}

					@Override
					public boolean onQueryTextChange(String query) {
						if (!isLoading()) {
							applyFilter(query);
						}
						// Returning false lets SearchView carry out its default handling of the
						// text change.
						return false;
					}
				});
			}
		}
		setupSortSpinner(menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The handler is created on the UI thread, so the delayed share and reload messages run
		// there as well.
		this.handler = new MessageHandler();
		View view = inflater.inflate(
				LayoutResources.fragment_fast_search_index, container, false);
        this.listView = (FastSearchListView) view.findViewById(android.R.id.list);
        // setupFab runs before batchPanel exists, which is why the FAB listener looks up
        // batchPanel only when it is called.
        setupFab(view);
        this.batchPanel = new BatchPanel(view);
		this.adManager.loadBanner(view);

        // The bottom frame's height is known only after layout, so a one-shot global layout
        // listener reads it and lifts the FABs and batch panel by that amount.
        View layout = view.findViewById(IdResources.layoutFrameBottom);
        if (layout != null) {
            LayoutListener l = new LayoutListener(layout);
            layout.getViewTreeObserver().addOnGlobalLayoutListener(l);
        }
		return view;
	}

	/**
	 * Needs batchPanel from onCreateView, because its selection callback becomes the adapter's
	 * listener.
	 */
	private void setupListAdapter() {
		setAdapter(new AppListAdapter(getActivity()));
        getAdapter().setListener(batchPanel.getListener());
        getAdapter().setExpandCollapseListener(new ExpandListener());
		// The animation adapter wraps the data adapter with 500 ms timings, and it needs the list
		// view to know which rows are coming into view.
		SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(getAdapter(), 500, 500);
		animAdapter.setInitialDelayMillis(500);
		animAdapter.setAbsListView(getListView());
		setListAdapter(animAdapter);
	}

	@Override
	public void onDestroy() {
		CommonUtils.logDebug("Start...");
		if (refreshReceiver != null) {
			CommonUtils.logDebug("receiver unregister");
			getActivity().unregisterReceiver(refreshReceiver);
		}
		if (adManager != null) {
			adManager.releaseAds();
		}
		super.onDestroy();
		CommonUtils.logDebug("done.");
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		AppEntry ent = (AppEntry) l.getItemAtPosition(position);
		CommonUtils.logDebug("click2 " + ent.getPackageName());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == IdResources.menuRefresh) {
			this.refreshAll();
			return true;
		} else if (itemId == IdResources.menuShareProviderAction) {
		} else if (itemId == IdResources.action_search) {
		} else if (itemId == IdResources.actionDebug1) {
			runDebugTask();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		if (shareHelper != null) {
			shareHelper.showMenuItem(menu);
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onStop() {
		CommonUtils.logDebug("Start...");
		checkLoader();
		super.onStop();
		CommonUtils.logDebug("done.");
	}

	class ExpandListener implements ExpandCollapseListener {
		/**
		 * Expanding a row queues a share request, which after the handler's delay shares a picture
		 * of the current layout.
		 */
		@Override
		public void onItemExpanded(int position) {
			scheduleShareIntent();
		}

		@Override
		public void onItemCollapsed(int position) {
		}
	}

	/**
	 * Collator compares labels by the rules of the default locale, so accents and case sort as
	 * users expect rather than by raw char codes.
	 */
	private static final Comparator<AppEntry> alphaAsc = new Comparator<AppEntry>() {
		private Collator collator = Collator.getInstance();

		@Override
		public int compare(AppEntry object1, AppEntry object2) {
			return collator.compare(object1.getLabel(), object2.getLabel());
		}
	};

	private static final Comparator<AppEntry> alphaDesc = new Comparator<AppEntry>() {
		private Collator collator = Collator.getInstance();

		@Override
		public int compare(AppEntry object1, AppEntry object2) {
			return collator.compare(object2.getLabel(), object1.getLabel());
		}
	};

	/**
	 * Compares last-update times in milliseconds; for example 1000 against 5000 returns 1, so the
	 * entry updated earlier comes first.
	 */
	private static final Comparator<AppEntry> durationLong = new Comparator<AppEntry>() {
		public int compare(AppEntry one, AppEntry other) {
			GregorianCalendar d1 = one.getLastUpdated();
			GregorianCalendar d2 = other.getLastUpdated();
			long gm1 = d1.getTimeInMillis();
			long gm2 = d2.getTimeInMillis();
			// An earlier last update sorts first, so the apps updated longest ago lead.
			if (gm1 > gm2) {
				return 1;
			} else if (gm1 < gm2) {
				return -1;
			} else {
				return 0;
			}
		}
	};

	private static final Comparator<AppEntry> durationShort = new Comparator<AppEntry>() {
		public int compare(AppEntry one, AppEntry other) {
			GregorianCalendar d1 = one.getLastUpdated();
			GregorianCalendar d2 = other.getLastUpdated();
			long gm1 = d1.getTimeInMillis();
			long gm2 = d2.getTimeInMillis();
			// The reverse of durationLong: the most recent updates lead.
			if (gm1 > gm2) {
				return -1;
			} else if (gm1 < gm2) {
				return 1;
			} else {
				return 0;
			}
		}
	};

	/**
	 * Subtracts in the reverse order to get descending size; for sizes 300 and 100, d = 100 - 300
	 * = -200, and signum gives -1, so 300 comes first.
	 */
	private static final Comparator<AppEntry> sizeBig = new Comparator<AppEntry>() {
		public int compare(AppEntry one, AppEntry other) {
			long lhs = one.getTotalSize();
			long rhs = other.getTotalSize();
			long d = rhs - lhs;
			return Long.signum(d);
		}
	};

	/**
	 * Ascending by total size; signum reduces the long difference to -1, 0 or 1.
	 */
	private static final Comparator<AppEntry> sizeSmall = new Comparator<AppEntry>() {
		public int compare(AppEntry one, AppEntry other) {
			long lhs = one.getTotalSize();
			long rhs = other.getTotalSize();
			long d = lhs - rhs;
			return Long.signum(d);
		}
	};

	/**
	 * Descending by stats value; for 7 against 2, d = 2 - 7 = -5, so the entry with 7 comes first.
	 */
	private static final Comparator<AppEntry> riskHigh = new Comparator<AppEntry>() {
		public int compare(AppEntry one, AppEntry other) {
			long lhs = one.getStatsValue();
			long rhs = other.getStatsValue();
			long d = rhs - lhs;
			return (int) d;
		}
	};

	private static final Comparator<AppEntry> riskLow = new Comparator<AppEntry>() {
		public int compare(AppEntry one, AppEntry other) {
			long lhs = one.getStatsValue();
			long rhs = other.getStatsValue();
			long d = lhs - rhs;
			return (int) d;
		}
	};

    /**
     * Maps active to 1 and inactive to 0 and subtracts in reverse, so active processes come first;
     * for one inactive and one active, 1 - 0 = 1 puts the active one ahead. Ties return 0, and the
     * stable Collections.sort keeps their earlier order.
     */
    private static final Comparator<AppEntry> activeProc = new Comparator<AppEntry>() {
        public int compare(AppEntry one, AppEntry other) {
            int lhs = one.isProcessActive()?1:0;
            int rhs = other.isProcessActive()?1:0;
            return rhs - lhs;
        }
    };

    /**
     * Same scheme as activeProc, but for running services.
     */
    private static final Comparator<AppEntry> activeService = new Comparator<AppEntry>() {
        public int compare(AppEntry one, AppEntry other) {
            int lhs = one.isServiceActive()?1:0;
            int rhs = other.isServiceActive()?1:0;
            return rhs - lhs;
        }
    };

	private void notifyAdapterChanged() {
		CommonUtils.logLocation();
		getAdapter().notifyDataSetChanged();
	}

	/**
	 * The host activity must be a BaseActivity, because onCreateLoader casts to it to build the
	 * loader.
	 */
	class AppLoaderCallbacks implements
			LoaderManager.LoaderCallbacks<List<AppEntry>> {

		public Loader<List<AppEntry>> onCreateLoader(int id, Bundle args) {
			CommonUtils.logLocation();
			// Marked as loading as soon as the loader is created, so searches pause until
			// onLoadResult or onLoaderReset clears the flag.
			setLoading(true);
			return new AppListLoader((BaseActivity) getActivity());
		}

		public void onLoadFinished(Loader<List<AppEntry>> loader,
				List<AppEntry> data) {
			onLoadResult(loader, data);
		}

		public void onLoaderReset(Loader<List<AppEntry>> loader) {
			CommonUtils.logLocation();
			// A reset clears the adapter, so the list no longer holds entries from the discarded
			// loader.
			getAdapter().setEntries(null);
			setActivityProgress(false);
			setLoading(false);
		}
	}

	/**
	 * Implemented by BatchPanel.BatchEntryCallback and passed to the adapter through setListener.
	 */
	interface EntryCallback {
		void onEntry(AppEntry entry);
	}

	class AdManager {

		private Activity activity;
		private BannerAd bannerAd;
		private BannerAd interstitialAd;

		AdManager(Activity anActivity) {
			activity = anActivity;
		}

		/**
		 * Both ad views route their clicks through handleAdClick, and each id must be present in
		 * the inflated layout.
		 */
		private void bindAdClicks(View view) {
			ArrayList<Integer> clicks = new ArrayList<Integer>();
			clicks.add(IdResources.layoutAdLocal);
			clicks.add(IdResources.imageViewLN02);
			for (Integer click : clicks) {
				view.findViewById(click).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								handleAdClick(view.getId());
							}
						});
			}
		}

		private void releaseBanner() {
			if (bannerAd != null) {
				bannerAd.destroy();
				bannerAd = null;
			}
		}

		private void releaseInterstitial() {
			if (interstitialAd != null) {
				interstitialAd.destroy();
				interstitialAd = null;
			}
		}

		void loadBanner(View parentView) {
			// In paid mode the whole bottom ad frame is hidden and no banner is created.
			if (Common.getListMode().isPaid()) {
				View adLayout = parentView
						.findViewById(IdResources.layoutFrameBottom);
				if(adLayout!=null){
					adLayout.setVisibility(View.GONE);
				}
			} else {
				// Any earlier banner is destroyed first, so a second onCreateView does not leave
				// two banners alive.
				releaseBanner();
				bannerAd = Common.getAdManager().setActivity(activity);
                LinearLayout adLayout = (LinearLayout) parentView
                        .findViewById(IdResources.layout_ad);
				AdSettings settings = AppIconResolver.resolve(activity);
				bannerAd.createView(Common.getFirstUnit(),
						adLayout, settings.getStyle().getValue());
				bindAdClicks(parentView);
			}
		}

		private void showAdNotice() {
			CommonUtils.logLocation();
			CommonUtils.openStoreHome(activity, Common.getAdConfig());
		}

		void releaseAds() {
			releaseBanner();
			releaseInterstitial();
		}

		/**
		 * Only the two ids bound in bindAdClicks open the store page; any other id does nothing.
		 */
		private void handleAdClick(int id) {
			boolean proceed = false;
			if (id == IdResources.layoutAdLocal) {
				proceed = true;
			} else if (id == IdResources.imageViewLN02) {
				proceed = true;
			}
			if (proceed) {
				showAdNotice();
			}
		}
	}

	/**
	 * Controls the batch-uninstall bar: it shows while apps are selected, starts or cancels the
	 * batch, and steps through the selected apps one at a time.
	 */
	class BatchPanel {
        private LinearLayout layout;
        private FloatingActionButton uninstallFab;
        private FloatingActionButton cancelFab;
        private BatchEntryCallback listener;

        public BatchPanel(View base) {
            setupViews(base);
        }

        /**
         * Sets the loader back to Idle and clears selections, then forces loader 1 to reload so
         * the list drops removed apps and shows no leftover checks, and finally hides the bar.
         */
        private void resetBatch(){
            Common.getAppLoader().setState(AppStateManager.UninstallState.Idle);
            Common.getAppLoader().clearSelections();
            forceLoad(1);
            layout.setVisibility(View.GONE);
        }

        public void hideFabs(){
            uninstallFab.hide();
            cancelFab.hide();
        }

        public void showFabs(){
            uninstallFab.show();
            cancelFab.show();
        }

        void setupViews(View base){
            listener = new BatchEntryCallback();
            layout = (LinearLayout) base.findViewById(IdResources.layoutBatchUninstall);
            uninstallFab = (FloatingActionButton) base.findViewById(IdResources.fabBatchUninstall);
            uninstallFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state switches to BatchUninstalling before the first step, so the state
                    // manager knows a batch is running while findSelectableApp hands out apps.
                    Common.getAppLoader().setState(AppStateManager.UninstallState.BatchUninstalling);
                    uninstallNext();
                }
            });
            cancelFab = (FloatingActionButton) base.findViewById(IdResources.fabBatchUninstallCancel);
            cancelFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetBatch();
                    layout.setVisibility(View.GONE);
                }
            });
        }

        public BatchEntryCallback getListener(){
            return listener;
        }

        class BatchEntryCallback implements EntryCallback{

            @Override
            public void onEntry(AppEntry entry) {
                // The bar is visible exactly when at least one app is selected; the adapter is
                // then refreshed so row checkboxes match.
                if(Common.getAppLoader().hasSelected()){
                    layout.setVisibility(View.VISIBLE);
                }else{
                    layout.setVisibility(View.GONE);
                }
                notifyAdapterChanged();
            }
        }

        /**
         * Each call uninstalls at most one app by broadcasting packageUninstallAction with the
         * package name. When findSelectableApp returns null, the batch is over and resetBatch
         * returns to Idle.
         */
        public void uninstallNext() {
            AppEntry entry = Common.getAppLoader().findSelectableApp();
            if (entry != null) {
                String packageName = entry.getPackageName();
                CommonUtils.logDebug(packageName);
                Intent uninstallIntent = new Intent(
                        BroadcastActions.packageUninstallAction);
                uninstallIntent.putExtra(
                        "keyIntentUninstallPackage",
                        packageName);
                Common.getAppContext().sendBroadcast(uninstallIntent);
            } else {
                CommonUtils.logDebug("completed.");
                resetBatch();
            }
        }

        /**
         * Adds to the existing bottom margin rather than replacing it; for example a margin of 16
         * and a frame height of 50 give 66. Each call adds again, so the one-shot LayoutListener
         * applies it only once.
         */
        void setBottomMargin(int bottom){
            RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) layout.getLayoutParams();
            int left = params.leftMargin;
            int top = params.topMargin;
            int right = params.rightMargin;
            int btm = params.bottomMargin;
            params.setMargins(left, top, right, btm + bottom);
            layout.setLayoutParams(params);
        }

    }

    /**
     * Passes the main FAB's scroll-driven show and hide on to the batch FABs, so all three appear
     * and disappear together.
     */
    class FabVisibilityListener implements FabVisibilityController {

        @Override
        public void show() {
            batchPanel.showFabs();

        }

        @Override
        public void hide() {
            batchPanel.hideFabs();

        }
    }

	@SuppressLint("HandlerLeak")
	class MessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the MessageType ordinal that scheduleShareIntent sends.
			BaseActivity.MessageType evt = BaseActivity.MessageType.fromCode(msg.what);
			switch (evt) {
			case ReqShareIntent:
				if (getState() == 0) {
					shareAppInfo();
				}
				break;

			case RetrieveDataStart:
				CommonUtils.logDebug("RetrieveDataStart");
				// A restart discards loader 1 and its data and starts a new load; the results come
				// back through onLoadFinished.
				restartLoader(1);
				break;
			}
		}
	}

	/**
	 * Sorts the delivered list in place before the adapter gets it; msg only collects details for
	 * the final log line. Clearing progress and loading here re-enables search.
	 */
	private void onLoadResult(Loader<List<AppEntry>> loader,
			List<AppEntry> data) {
		String msg = "";
		CommonUtils.logDebug("start..");
		sortList(data);
		if (loader != null) {
			List<?> appLabels = ((AppListLoader) loader).getAppLabels();
			msg += "Size=" + data.size() + " Psize=" + appLabels.size() + " ";
		} else {
			msg += "Size=0 ";
		}
		getAdapter().setEntries(data);
		if (isResumed()) {
			msg += "Resume called!";
		} else {
			msg += "NotResume called!";
		}
		scheduleShareIntent();
		setActivityProgress(false);
		setLoading(false);

		Common.refreshLoader();
		CommonUtils.logDebug("done. " + msg);
	}

	/**
	 * Copies the shared entry list before sorting, so the order of Common's list is left as it
	 * was; any failure is printed and the list stays as it is.
	 */
	private void reloadFromIntent(Intent intent) {
		try {
			List<AppEntry> list = Common.getAppEntries();
			ArrayList<AppEntry> toShow = new ArrayList<AppEntry>();
			for (AppEntry e : list) {
				toShow.add(e);
			}
			sortList(toShow);
			getAdapter().setEntries(toShow);
			notifyAdapterChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sorts the list returned by getAppEntries in place and then hands getAppEntries' result to
	 * the adapter.
	 */
	private void reloadAppList() {
		CommonUtils.logLocation();
		sortList(Common.getAppEntries());
		getAdapter().setEntries(Common.getAppEntries());
		notifyAdapterChanged();
	}

	private void runDebugTask() {
		Common.getAppLoader().startProcessRefresh();
	}

	private void showMessageDialog() {
		String licenseKey = Common.getLicenseKey();
		// With no license key the FAB click does nothing.
		if(TextUtils.isEmpty(licenseKey)){
			return;
		}
        CommonUtils.openAppDetails(getActivity(), licenseKey, Common.getAdConfig());
	}

	private void checkLoader() {
		CommonUtils.logLocation();
		if (getLoaderManager() == null) {
			return;
		}

		Loader<List<AppEntry>> loader = getLoaderManager().getLoader(1);
		if (loader == null) {
		}
	}

	/**
	 * Each call queues its own message 3000 ms ahead, so several calls within that time lead to
	 * several share attempts, each checked against state.
	 */
	private void scheduleShareIntent() {
		int msgId = BaseActivity.MessageType.ReqShareIntent.ordinal();
		handler.sendEmptyMessageDelayed(msgId, 3000);
	}

	private int getState() {
		return state;
	}

	private boolean isLoading() {
		return this.loading;
	}

	private AppListAdapter getAdapter() {
		return adapter;
	}

	private void applyQuery(String query) {
		CommonUtils.logDebug(query);
		// The search view is collapsed and emptied before filtering; the empty text that results
		// is ignored by applyFilter, so it does not undo the filter applied below.
		searchView.onActionViewCollapsed();
		searchView.setQuery("", false);
		searchView.clearFocus();
		adapter.getFilter().filter(query);
	}

	private void applyFilter(String query) {
		// Empty text leaves the current filter in place instead of resetting it.
		if (TextUtils.isEmpty(query)) {
		} else {
			CommonUtils.logDebug(query);
			adapter.getFilter().filter(query);
		}
	}

    private void setupFab(View view){
        this.fab = (FloatingActionButton)view.findViewById(IdResources.fabNoAds);
        if(fab!=null){
            // Paid mode hides the FAB; otherwise attaching it to the list lets scrolling hide and
            // show it, passing each change on through fabListener.
            if(Common.getListMode().isPaid()){
                fab.setVisibility(View.GONE);
            }else{
                fab.attachToListView(this.listView, fabListener);
            }
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageDialog();
            }
        });
    }

	private void onInsertAppInfoIntent(Intent intent) {
		reloadFromIntent(intent);
	}

	private void restartLoader(int calling) {
		CommonUtils.logLocation();
		// Always targets id 1 with the shared callbacks; the calling argument plays no part.
		getLoaderManager().restartLoader(1, null, loaderCallbacks);
	}

	private void initLoader(int calling) {
		LoaderManager lm = getLoaderManager();
		Loader<Object> loader = lm.getLoader(1);
		String msg = "";
		msg += calling;
		if (loader == null) {
			msg += " Initializing the new Loader...";
		} else {
			msg += " Reconnecting with existing Loader (id '1')";
		}
		CommonUtils.logDebug(msg);
		// If loader 1 already exists it is reused; when it already holds data, LoaderManager
		// delivers that data to onLoadFinished again, which re-sorts it under the current mode.
		lm.initLoader(1, null, loaderCallbacks);
	}

	private void invalidateAdapter() {
		CommonUtils.logLocation();
		adapter.notifyDataSetInvalidated();
	}

	private void setupSortSpinner(Menu menu) {
		// The inflated menu must contain menuSpinnerSort, because its action view is used without
		// a null check.
		MenuItem sortItem = menu.findItem(IdResources.menuSpinnerSort);
		View view = sortItem.getActionView();
		if (view instanceof Spinner) {
			AppListLoader.SortOption cur = currentSortMode();
			Spinner spinner = (Spinner) view;
			String[] modes = AppListLoader.SortOption.getBasicLabels();
			// Risk list modes get the full label set, and all other modes get the basic set.
			switch (Common.getListMode()) {
			case RiskPaid:
			case Risk:
				modes = AppListLoader.SortOption.getFullLabels();
				break;
			default:
				break;
			}

			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item, modes);
			spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(spinnerAdapter);
			// Spinner positions match SortOption ordinals, and fromIndex converts a position back
			// to an option.
			spinner.setSelection(cur.ordinal());
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					AppListLoader.SortOption sortMode = AppListLoader.SortOption
							.fromIndex(position);
					CommonUtils.logDebug(sortMode.getLabel());
					// Saving the mode leads to initLoader(1), which re-sorts the existing data
					// under the new mode.
					saveSortMode(sortMode);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	private void shareAppInfo() {
		CommonUtils.logLocation();
		// The share header joins a short form of the current time with a fixed prefix.
		String header = "My Apps " + TimeCalendar.getInstance().toShortString();
		String message = "Created By " + Common.getAppName();
		// Shares a picture of layoutBase along with the header and message text.
		shareHelper.shareView(header, message, IdResources.layoutBase);
	}

	public void refreshAll() {
		forceLoad(0);
	}

	private void forceLoad(int calling) {
		CommonUtils.logLocation();
		// forceLoad starts a fresh load even when the loader already has data, and the results
		// arrive through onLoadFinished.
		LoaderManager loaderManager = getLoaderManager();
		Loader<Object> loader = loaderManager.getLoader(1);
		// Expects loader 1 to have been created by initLoader already.
		loader.forceLoad();
	}

	public void showCroutonFromIntent(Intent intent) {
		String text = intent
				.getStringExtra("keyIntentCroutonText");
		// An intent without text shows nothing.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Crouton.makeText(getActivity(), text, Style.INFO).show();
	}

	private void setAdapter(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	private void setActivityProgress(boolean flag) {
		// Returns quietly when the fragment is detached; true sets progress to 100 and false to 0.
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity == null) {
			return;
		}
		CommonUtils.logDebug(flag + "");
		if (flag) {
			activity.updateProgress(100);
		} else {
			activity.updateProgress(0);
		}
	}

	private void setLoading(boolean flag) {
		this.loading = flag;
	}

	/**
	 * Sorts the given list in place and relies on Collections.sort being stable; a mode with no
	 * case here falls back to ascending labels.
	 */
	private void sortList(List<AppEntry> list) {
		AppListLoader.SortOption sortMode = currentSortMode();
		CommonUtils.logDebug(sortMode.name());

		switch (sortMode) {
		case AlphaA:
			Collections.sort(list, alphaAsc);
			break;
		case AlphaZ:
			Collections.sort(list, alphaDesc);
			break;
		case SizeBig:
			Collections.sort(list, sizeBig);
			break;
		case SizeSmall:
			Collections.sort(list, sizeSmall);
			break;
		case RiskHigh:
			Collections.sort(list, riskHigh);
			break;
		case RiskLow:
			Collections.sort(list, riskLow);
			break;
		case DurationLong:
			Collections.sort(list, durationLong);
			break;
		case DurationShort:
			Collections.sort(list, durationShort);
			break;
        case ActiveProc:
            Collections.sort(list, activeProc);
            break;
        case ActiveService:
            Collections.sort(list, activeService);
            break;
		default:
			Collections.sort(list, alphaAsc);
			break;
		}
	}

	private AppListLoader.SortOption currentSortMode() {
		// The default is AlphaA, or RiskHigh for the Risk list modes; a value stored under
		// keyModeSort overrides either. For example, in Risk mode with nothing stored, the result
		// is RiskHigh.
		AppListLoader.SortOption defOption = AppListLoader.SortOption.AlphaA;
		switch (Common.getListMode()) {
		case RiskPaid:
		case Risk:
			defOption = AppListLoader.SortOption.RiskHigh;
			break;
		default:
			break;
		}
		return AppListLoader.SortOption.fromIndex(
				Prefs.getInt(getActivity(), "keyModeSort",
						defOption.ordinal()));
	}

	private void saveSortMode(AppListLoader.SortOption option) {
		Prefs.putInt(getActivity(), "keyModeSort", option.ordinal());
		initLoader(1);
	}

    /**
     * Removes itself after the first layout pass, so the bottom-frame height is applied only once.
     */
    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
        private View view;

        public LayoutListener(View v){
            view = v;
        }

        @SuppressLint("NewApi")
        protected void removeLayoutListener(View v){
            // Before Jelly Bean only the older method name exists; later releases use the newer
            // one.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }

        @Override
        public void onGlobalLayout() {
            int w = view.getWidth();
            int h = view.getHeight();
            CommonUtils.logDebug("layoutListener w=" + w + " h=" + h);
            // The main FAB and the batch panel are both moved up by the frame height so they sit
            // above the ad area.
            fab.setMarginExtra(h);
            batchPanel.setBottomMargin(h);
            removeLayoutListener(view);
        }

    }
}
