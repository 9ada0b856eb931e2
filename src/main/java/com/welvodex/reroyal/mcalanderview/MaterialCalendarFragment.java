/*
 * Shows a month calendar grid above an attendance summary list. Per-day attendance flags and
 * monthly totals come from web services and are cached in a local database before the calendar and
 * list are redrawn. onCreateView builds the views, stores the current year in UserInfo and loads
 * the month already held there. The arrow buttons step that stored month, clear the cached days,
 * post a request, and on a non-error reply redraw the grid and fetch the month's summary. The
 * static fields hold random per-day event counts that the saved-events list reads, and every
 * instance of the class shares them.
 */
package com.welvodex.reroyal.mcalanderview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.welvodex.reroyal.Database.DatabaseHelperNew;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialCalendarFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * The response parsers below write these fields: error and msg keep the values from the last
	 * array element read, and each parser checks them after its loop. exec is set in onCreateView
	 * and sent as executiveid with every attendance and summary request.
	 */
	String result,msg,error,exec;
	/**
	 * size1 takes the length of the last attendance array parsed. listresponse becomes 1 whenever
	 * a summary element without an error is stored.
	 */
	int size1,listresponse,listresopnse;
	// 当前的年
	protected static int mYear = -1;
	// 当前的月
	protected static int mMonth = -1;
	/**
	 * This is static so that the static showSavedEventsListView can refresh it. onCreateView
	 * assigns it, and onActivityCreated gives it its adapter.
	 */
	protected static ListView mSavedEventsListView;
	protected static SavedEventsAdapter mSavedEventsAdapter;
	/**
	 * Days of the month that got random events. Each entry pairs by index with the map at the same
	 * position in mSavedEventsPerDay. A day can appear more than once because days are drawn
	 * independently.
	 */
	protected static ArrayList<Integer> mSavedEventDays;
	/**
	 * Each map holds one key of the form day<N> with that day's event count, for example day12
	 * mapped to 3.
	 */
	protected static ArrayList<HashMap<String, Integer>> mSavedEventsPerDay;
	/**
	 * Event count for the day last looked up by showSavedEventsListView. It is -1 when that day
	 * has no events and after any tap on the calendar grid.
	 */
	protected static int mNumEventsOnDay;
	/**
	 * Summary rows read back from the local database and shown in summary_detail_list. Each
	 * summary fetch replaces this list.
	 */
	ArrayList<CalanderSummaryModel> arrayList;

	// 生成当前月份的随机模拟事件数据
	protected static void getSavedEventsForCurrentMonth()
	{
		// New lists are built on every call, so days drawn earlier are dropped rather than merged.
		mSavedEventsPerDay = new ArrayList<HashMap<String, Integer>>();
		mSavedEventDays = new ArrayList<Integer>();

		Random random = new Random();
		// nextInt(9) + 1 gives between 1 and 9 days with events.
		int savedEventDaysSize = random.nextInt(9) + 1;
		Calendar calendar = Calendar.getInstance();
		// mMonth comes from Calendar.MONTH, so it is zero-based (January is 0). The month kept in
		// UserInfo is one-based. mMonth and mYear are later passed to
		// MaterialCalendar.refreshCalendar.
		mMonth = calendar.get(Calendar.MONTH);
		mYear = calendar.get(Calendar.YEAR);

		for (int i = 0; i < savedEventDaysSize; i++)
		{
			// nextInt(n - 1) + 1 gives 1 to n-1, so with mNumDaysInMonth of 31 the day is 1 to 30.
			// MaterialCalendar.getInitialCalendarInfo must run first and leave mNumDaysInMonth at
			// 2 or more, since nextInt throws for a bound below 1.
			int randomDate = random.nextInt(MaterialCalendar.mNumDaysInMonth - 1) + 1;
			// Each chosen day gets 1 to 4 events.
			int numEventsOnDay = random.nextInt(4) + 1;

			HashMap<String, Integer> eventsPerDay = new HashMap<String, Integer>();
			// If a day is drawn twice, a second map with the same key is added. The lookup in
			// showSavedEventsListView then keeps the later match.
			eventsPerDay.put("day" + randomDate, numEventsOnDay);
			// 这里存储天数
			mSavedEventDays.add(randomDate);
			// 这里保存每天的事件个数，都是虚拟数据
			mSavedEventsPerDay.add(eventsPerDay);
			Log.d("EVENTS_PER DAY", String.valueOf(eventsPerDay));
		}
		Log.d("SAVED_EVENT_DATES", String.valueOf(mSavedEventDays));
	}

	// 在测试数据中查找，点击某天时得到该天的事件个数
	protected static void showSavedEventsListView(int position)
	{
		// save position selected
		int posPressed = -1;
		// This stays false when the first day is unknown (-1) or no random days exist, which sends
		// control to the -1 branch below.
		Boolean hasSavedEvent = false;

		int firstDay = MaterialCalendar.mFirstDay;

		if (firstDay != -1 && mSavedEventDays != null && mSavedEventDays.size() > 0)
		{
			// Turns a grid position into a day of the month. With firstDay 3 and position 15,
			// relativePos is 15 - (3 + 6) = 6. It inverts the selection formula in onCreateView.
			int relativePos = position - (firstDay + 6);
			posPressed = relativePos;
			Log.d("SELECTED_SAVED_DATE", String.valueOf(relativePos));

			// The loop does not stop at the first match. It only records whether any stored day
			// equals relativePos.
			for (int i = 0; i < mSavedEventDays.size(); i++)
			{
				if (relativePos == mSavedEventDays.get(i))
				{
					hasSavedEvent = true;
				}
			}
		}
		Log.d("SAVED_EVENTS_BOOL", String.valueOf(hasSavedEvent));

		if (hasSavedEvent)
		{
			Log.d("POS", String.valueOf(posPressed));
			if (mSavedEventsPerDay != null && mSavedEventsPerDay.size() > 0)
			{
				// When several maps share the key, the last one wins because the loop keeps going
				// after a match.
				for (int i = 0; i < mSavedEventsPerDay.size(); i++)
				{
					if (mSavedEventsPerDay.get(i).containsKey("day" + posPressed))
					{
						mNumEventsOnDay = mSavedEventsPerDay.get(i).get("day" + posPressed);
						Log.d("NUM_EVENT_ON_DAY", String.valueOf(mNumEventsOnDay));
					}
				}
			}
		}
		else
		{
			// -1 marks a day with no events.
			mNumEventsOnDay = -1;
		}

		// Both static references may be unset if the view has not been created. The list is
		// refreshed and scrolled to its first row only when both exist.
		if (mSavedEventsAdapter != null && mSavedEventsListView != null)
		{
			mSavedEventsAdapter.notifyDataSetChanged();
			mSavedEventsListView.setSelection(0);
		}
	}


	/**
	 * Created in onCreate and replaced by a fresh instance in each summary load. It holds the
	 * month, year and ids sent to the server, and the arrow loaders write the stepped month and
	 * year back into it.
	 */
	UserInfo userInfo;
    /**
     * Local cache. Attendance days are deleted before each month request, and summary rows before
     * each summary request.
     */
    DatabaseHelperNew db;
    /**
     * Visible only when the stored id is "0", otherwise hidden.
     */
    LinearLayout classlayout ;
	/**
	 * Created in onCreateView and passed to every MaterialCalendar call that redraws the grid or
	 * selects a day.
	 */
	private MaterialCalendarAdapter mMaterialCalendarAdapter;
	/**
	 * 顶部，当前选择的月
	 */
	TextView mMonthName;

	ImageButton button_back;
	/***
	 * GridView子项显示
	 */
	GridView mCalendar;
	/**
	 * 上一个月的按钮
	 */
	ImageView mPrevious;
	/**
	 * 下一个月的按钮
	 */
	ImageView mNext;

	/**
	 * Mark attendance and day close buttons
	 */
	TextView markattendance,dayclose;

	TextView txttoolbarschoolname;

	ArrayList<String> year;
	ArrayList<String> month;
	ArrayList<String> day;
	ArrayList<String> status;
	ArrayList<String> attandancedate;

	/**
	 * After each summary fetch this list gets a new SummarylistAdapter, instead of a change
	 * notification on the old one.
	 */
	ListView summary_detail_list;
	String strusertype,strstudentid,strschoolname,strschoolid,stryearid;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// UserInfo is built from the hosting activity here, so it exists before onCreateView reads
		// and writes the month and year through it.
		userInfo=new UserInfo(getActivity());
	}

	/**
	 * API 21 is required because setNestedScrollingEnabled is called on the summary list and the
	 * calendar grid.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		/************************************************
		 * 整个布局
		 **********************************************/
		View view = null;
		/***********************************************
		 * 界面布局
		 *********************************************/
		view = inflater.inflate(R.layout.fragment_calendar, container, false);
		/***********************************************
		 * 控件初始化
		 *********************************************/
		if (view != null)
		{
			summary_detail_list=(ListView)view.findViewById(R.id.summary_detail);
			summary_detail_list.setNestedScrollingEnabled(false);
			classlayout=(LinearLayout)view.findViewById(R.id.classlayout);
			/** 获取日历的一些信息 */
			MaterialCalendar.getInitialCalendarInfo();
			/** 获取当前日历模拟数据 */
			getSavedEventsForCurrentMonth();
            // The database helper must exist before the current-month load below, because that
            // load clears and fills its calendar table.
            db=new DatabaseHelperNew(getActivity());

            // Stores the device's current year. Together with the month already kept in UserInfo,
            // it decides which month Load_current_month_student_attendance requests.
            userInfo.Current_year(mYear);
            // A stored id of "0" sends executiveid "0" and shows the class layout. Any other id is
            // sent as the executive id and hides the layout.
            if(userInfo.getidno().equals("0"))
            {
                exec="0";
                Log.d("exeid1",exec);
                classlayout.setVisibility(View.VISIBLE);

            }
            else {
                exec=userInfo.getidno();
                Log.d("exeid2",exec);
                classlayout.setVisibility(View.GONE);
            }




			// Shows the summary rows already cached for this user before any network reply
			// arrives. Integer.parseInt throws if the stored user id is not numeric.
			arrayList = db.getCalanderattandanceSummary(Integer.parseInt(userInfo.UserId()));
			// Asynchronous: this only starts the request. Its reply later redraws the calendar and
			// reloads the summary list through Load_attendance_summary_next.
			Load_current_month_student_attendance();
			summary_detail_list.setAdapter(new SummarylistAdapter(getActivity(),arrayList));


			/** 日历上一个月的箭头 */
			mPrevious = (ImageView) view.findViewById(R.id.material_calendar_previous);
			// Each view is wired to this fragment's onClick only if the layout contains it.
			if (null != mPrevious)
				mPrevious.setOnClickListener(this);
			mMonthName = (TextView) view.findViewById(R.id.material_calendar_month_name);
			if (null != mMonthName)
			{
				// The title shows the device's current month name in long form and the year, in
				// the default locale. It is set once here, and later redraws go through
				// MaterialCalendar with this TextView.
				Calendar calendar = Calendar.getInstance();
				if (null != calendar)
				{
					// Set the title for Calendar
					mMonthName.setText(calendar.getDisplayName(Calendar.MONTH,
							Calendar.LONG, Locale.getDefault()) + " "+calendar.get(Calendar.YEAR));
					mMonthName.setOnClickListener(this);
				}
			}
			/** 日历下一个月的箭头 */
			mNext = (ImageView) view.findViewById(R.id.material_calendar_next);
			if (null != mNext)
				mNext.setOnClickListener(this);


			markattendance=(TextView)view.findViewById(R.id.bt_markattendance);
			if (null != markattendance)
				markattendance.setOnClickListener(this);


			dayclose=(TextView)view.findViewById(R.id.bt_dayclose);
			if (null != dayclose)
				dayclose.setOnClickListener(this);

			/** 日历列表 */
			mCalendar = (GridView) view.findViewById(R.id.material_calendar_gridView);
			mCalendar.setNestedScrollingEnabled(false);

			if (null != mCalendar)
			{
				mCalendar.setOnItemClickListener(this);
				mMaterialCalendarAdapter = new MaterialCalendarAdapter(getActivity());
				mCalendar.setAdapter(mMaterialCalendarAdapter);

				
				// Both values stay -1 until MaterialCalendar has computed them. Only after that
				// can today's cell be marked as checked.
				if(MaterialCalendar.mCurrentDay != -1 && MaterialCalendar.mFirstDay != -1)
				{
					// Grid position of today. With firstDay 3 and current day 6, the position is 3
					// + 6 + 6 = 15, which showSavedEventsListView maps back to day 6.
					int selectedPosition = MaterialCalendar.mFirstDay + 6 + (MaterialCalendar.mCurrentDay);
					Log.d("INITIAL_SELECTED_POSITION", String.valueOf(selectedPosition));
					// The adapter is notified after checking so the grid redraws with today
					// selected.
					mCalendar.setItemChecked(selectedPosition, true);
					if(mMaterialCalendarAdapter != null)
					{
						mMaterialCalendarAdapter.notifyDataSetChanged();
					}
				}
			}


			/**
			 * 保存的事件列表
			 */
			mSavedEventsListView = (ListView) view.findViewById(R.id.saved_events_listView);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// mSavedEventsListView was assigned in onCreateView, which runs before this callback, so
		// the adapter goes onto the list of the current view.
		if (mSavedEventsListView != null)
		{
			mSavedEventsAdapter = new SavedEventsAdapter(getActivity());
			mSavedEventsListView.setAdapter(mSavedEventsAdapter);
			// The fragment also receives taps on this list, but onItemClick acts only on the
			// calendar grid's id.
			mSavedEventsListView.setOnItemClickListener(this);

			Log.d("EVENTS_ADAPTER", "set adapter");
			int posPressed = MaterialCalendar.mCurrentDay;
			int firstDay = MaterialCalendar.mFirstDay;
		}
	}

	@Override
	public void onClick(View v)
	{
		if (null != v)
		{
			// Routes taps by view id. The arrows step the month through the server, and the two
			// text buttons post the mark-attendance and day-close actions.
			switch (v.getId())
			{
				case R.id.material_calendar_previous:
					Load_previous_month_student_attendance();

					break;
				case R.id.material_calendar_next:
					Load_next_month_student_attendance();

					break;
				case R.id.material_calendar_month_name:

					break;

				case R.id.bt_markattendance:
					markattendance();
					break;
				case R.id.bt_dayclose:
					dayclose();
					break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Only the calendar grid is handled. After MaterialCalendar selects the tapped cell,
		// mNumEventsOnDay goes back to -1, the no-events marker.
		if (parent.getId() == R.id.material_calendar_gridView)
		{
			MaterialCalendar.selectCalendarDay(mMaterialCalendarAdapter, position);
			mNumEventsOnDay = -1;
		}
	}


	/**
	 * Advances the stored one-based month by one and posts month, year and ids to the
	 * attendance-status service. December rolls over: stored month 12 with year Y becomes month 1
	 * with year Y+1. UserInfo is updated before the request, so it already holds the new month if
	 * no reply comes back.
	 */
	private void Load_next_month_student_attendance()
	{



		// 日历顶部
		final String holiday[] = new String[1];
		// One-element arrays let the anonymous callback assign these locals, which must be
		// effectively final to be captured.
		final String status[] = new String[1];
		final String attandancedate[] = new String[1];

		// Cached days are removed first so the reply fills the table with only the requested
		// month.
		db.deletcalander();

		// Integer.parseInt throws NumberFormatException if the stored month is not a number.
		int currentmonth = Integer.parseInt(userInfo.getmCurrentCalandermonth());
		int currentyear=userInfo.Current_year();
		currentmonth = currentmonth+1;
		if(currentmonth > 12){
			currentyear=userInfo.Current_year()+1;;
			currentmonth = 1;
		}
		userInfo.Current_year(currentyear);
		userInfo.setmCurrentCalandermonth(String.valueOf(currentmonth));

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("compid", String.valueOf(userInfo.getCompid()));
		map.put("userid", userInfo.UserId());
		map.put("month", String.valueOf(currentmonth));
		Log.d("currentmonthNext", String.valueOf(currentmonth));
		map.put("year", String.valueOf(currentyear));
		map.put("yearid", userInfo.YearId());
		map.put("executiveid", exec);

		userInfo.setmCurrentCalandermonth(String.valueOf(currentmonth));

		// The request goes through Web_Json to the attendance-status path built from
		// Base_url_service. success receives the raw response body.
		new Web_Json(getActivity(), new RequestCallbacks()
		{
			@Override
			public void success(String response)
			{
				parseResponsefortransport(response);

			}

			private void parseResponsefortransport(String response)
			{


				if (response != null)
				{
					JSONArray array = null;
					try
					{
						// The reply is a JSON array. Each element carries either an error flag
						// containing true with a message, or a flag, attendancedate and
						// totalholiday that become one cached row for this user.
						array = new JSONArray(response);
						size1 = array.length();
						for (int i = 0; i < array.length(); i++)
						{
							// The inner catch skips a malformed element, so the remaining elements
							// are still stored.
							try
							{
								JSONObject jsonObject = array.getJSONObject(i);
								error = jsonObject.getString("error");
								// contains is used instead of equals, so any error text containing
								// true counts as an error.
								if (error.contains("true"))
								{
									msg = jsonObject.getString("message");
									// The toast shows the error field. The message is saved in msg
									// for the dialog after the loop.
									Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
								}
								else
								{
									status[0] = jsonObject.getString("flag");
									attandancedate[0] = jsonObject.getString("attendancedate");
									holiday[0] = jsonObject.getString("totalholiday");
									db.CalanderAttandance(Integer.parseInt(userInfo.UserId()),attandancedate[0],status[0],holiday[0]);

								}
							}
							catch (Exception e)
							{
								e.printStackTrace();

							}
						}

						// Only the error value of the last element parsed decides between the
						// dialog and the redraw, because error is overwritten on every pass.
						if (error.contains("true"))
						{
							new AlertDialog.Builder(getActivity()).setTitle("").setMessage(msg).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which)
												{

												}
											})
									.setIcon(android.R.drawable.ic_dialog_alert).show();
						}
						else
						{
							// The redraw uses the static mMonth and mYear from
							// getSavedEventsForCurrentMonth. nextOnClick is then handed the next
							// arrow, title, grid and adapter, and the summary for the month now
							// stored in UserInfo is requested.
							MaterialCalendar.refreshCalendar(mMonthName,mCalendar,mMaterialCalendarAdapter,mMonth,mYear);
							MaterialCalendar.nextOnClick(mNext,mMonthName,mCalendar,mMaterialCalendarAdapter);
                            Load_attendance_summary_next();

						}



					}
					catch (JSONException e)
					{
						new AlertDialog.Builder(getActivity()).setTitle("").setMessage("Server is not resopnding ..., please try again later or check your internet connection").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which)
											{

											}
										})
								.setIcon(android.R.drawable.ic_dialog_alert).show();

						e.printStackTrace();
					}
				}
			}
		}, map).execute(new String[]{Base_url_service.Erp_path + Base_url_service.w_getattandance_status});
	}

	/**
	 * Works like the next-month load, but steps the stored month back by one. January rolls back:
	 * stored month 1 with year Y becomes month 12 with year Y-1. It clears the cached days and
	 * posts the same request to the same service.
	 */
	private void Load_previous_month_student_attendance()
	{



		// 日历顶部
		final String holiday[] = new String[1];
		final String status[] = new String[1];
		final String attandancedate[] = new String[1];

		db.deletcalander();
		int currentmonth = Integer.parseInt(userInfo.getmCurrentCalandermonth());
		int currentyear=userInfo.Current_year();
		currentmonth = currentmonth-1;
		// A month of 0 means the step went back past January.
		if(currentmonth == 0){
			currentyear=userInfo.Current_year()-1;
			currentmonth = 12;
		}

		userInfo.Current_year(currentyear);
		userInfo.setmCurrentCalandermonth(String.valueOf(currentmonth));

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("compid", String.valueOf(userInfo.getCompid()));
		map.put("userid", userInfo.UserId());
		map.put("month", String.valueOf(currentmonth));
		map.put("year", String.valueOf(currentyear));
		map.put("yearid", userInfo.YearId());
		Log.d("currentmonthPrev", String.valueOf(currentmonth));

		map.put("executiveid", exec);

		userInfo.setmCurrentCalandermonth(String.valueOf(currentmonth));

		new Web_Json(getActivity(), new RequestCallbacks()
		{
			@Override
			public void success(String response)
			{
				parseResponsefortransport(response);

			}

			private void parseResponsefortransport(String response)
			{


				if (response != null)
				{
					JSONArray array = null;
					try
					{
						array = new JSONArray(response);
						size1 = array.length();
						for (int i = 0; i < array.length(); i++)
						{
							try
							{
								JSONObject jsonObject = array.getJSONObject(i);
								error = jsonObject.getString("error");
								if (error.contains("true"))
								{
									// No toast here, unlike the other two loaders. The message
									// appears only in the dialog after the loop.
									msg = jsonObject.getString("message");


								}
								else
								{
									status[0] = jsonObject.getString("flag");
									attandancedate[0] = jsonObject.getString("attendancedate");
									holiday[0] = jsonObject.getString("totalholiday");
									db.CalanderAttandance(Integer.parseInt(userInfo.UserId()),attandancedate[0],status[0],holiday[0]);

								}
							}
							catch (Exception e)
							{
								e.printStackTrace();

							}
						}

						if (error.contains("true"))
						{
							new AlertDialog.Builder(getActivity()).setTitle("").setMessage(msg).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which)
												{

												}
											})
									.setIcon(android.R.drawable.ic_dialog_alert).show();
						}
						else
						{
                            // The summary request is sent first. Then the grid is redrawn and
                            // previousOnClick is handed the previous arrow, title, grid and
                            // adapter.
                            Load_attendance_summary_previous();
							MaterialCalendar.refreshCalendar(mMonthName,mCalendar,mMaterialCalendarAdapter,mMonth,mYear);
							MaterialCalendar.previousOnClick(mPrevious,mMonthName,mCalendar,mMaterialCalendarAdapter);


						}



					}
					catch (JSONException e)
					{
						new AlertDialog.Builder(getActivity()).setTitle("").setMessage("Server is not resopnding ..., please try again later or check your internet connection").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which)
											{

											}
										})
								.setIcon(android.R.drawable.ic_dialog_alert).show();

						e.printStackTrace();
					}
				}
			}
		}, map).execute(new String[]{Base_url_service.Erp_path + Base_url_service.w_getattandance_status});
	}

	/**
	 * Requests the month already stored in UserInfo without stepping it. It runs on first display
	 * and after a successful mark-attendance reply. Error replies get a fixed connection message,
	 * and a body that is not JSON shows whatever msg holds.
	 */
	private void Load_current_month_student_attendance()
	{


		// 日历顶部
		final String holiday[] = new String[1];
		final String status[] = new String[1];
		final String attandancedate[] = new String[1];

		// As in the arrow loaders, the cached days are cleared before the request so only this
		// month's rows remain.
		db.deletcalander();
		int currentmonth = Integer.parseInt(userInfo.getmCurrentCalandermonth());
		int currentyear=userInfo.Current_year();
		currentmonth = currentmonth+0;
		if(currentmonth > 12){
			currentyear=userInfo.Current_year()+0;;
			currentmonth = 1;
		}

		userInfo.Current_year(currentyear);
		userInfo.setmCurrentCalandermonth(String.valueOf(currentmonth));

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("compid", String.valueOf(userInfo.getCompid()));
		map.put("userid", userInfo.UserId());
		map.put("month", String.valueOf(currentmonth));
		Log.d("currentmonthsclick", String.valueOf(currentmonth));
		map.put("year", String.valueOf(currentyear));
		map.put("yearid", userInfo.YearId());
		map.put("executiveid", exec);

		userInfo.setmCurrentCalandermonth(String.valueOf(currentmonth));

		new Web_Json(getActivity(), new RequestCallbacks()
		{
			@Override
			public void success(String response)
			{
				parseResponsefortransport(response);

			}

			private void parseResponsefortransport(String response)
			{


				if (response != null)
				{
					JSONArray array = null;
					try
					{
						array = new JSONArray(response);
						size1 = array.length();
						for (int i = 0; i < array.length(); i++)
						{
							try
							{
								JSONObject jsonObject = array.getJSONObject(i);
								error = jsonObject.getString("error");
								if (error.contains("true"))
								{
									msg = jsonObject.getString("message");
									// The error field is shown here. The dialog after the loop
									// uses its own fixed text, not msg.
									Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
								}
								else
								{
									status[0] = jsonObject.getString("flag");
									attandancedate[0] = jsonObject.getString("attendancedate");
									holiday[0] = jsonObject.getString("totalholiday");
									db.CalanderAttandance(Integer.parseInt(userInfo.UserId()),attandancedate[0],status[0],holiday[0]);


								}
							}
							catch (Exception e)
							{
								e.printStackTrace();

							}
						}

						if (error.contains("true"))
						{
							new AlertDialog.Builder(getActivity()).setTitle("").setMessage("Connection problem ..., please try again later or check your internet connection").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which)
												{

												}
											})
									.setIcon(android.R.drawable.ic_dialog_alert).show();
						}
						else
						{

							MaterialCalendar.refreshCalendar(mMonthName,mCalendar,mMaterialCalendarAdapter,mMonth,mYear);
							// After the redraw, currentOnClick is handed the next arrow, title,
							// grid and adapter. The summary for the same stored month is then
							// fetched.
							MaterialCalendar.currentOnClick(mNext,mMonthName,mCalendar,mMaterialCalendarAdapter);
							Load_attendance_summary_next();

						}



					}
					catch (JSONException e)
					{
						// This dialog shows msg, which holds a message only if an earlier error
						// reply set it.
						new AlertDialog.Builder(getActivity()).setTitle("").setMessage(msg).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which)
											{

											}
										})
								.setIcon(android.R.drawable.ic_dialog_alert).show();

						e.printStackTrace();
					}
				}
			}
		}, map).execute(new String[]{Base_url_service.Erp_path + Base_url_service.w_getattandance_status});
	}


	/**
	 * Fetches attendance totals for the month and year stored in UserInfo. It clears the cached
	 * summary, stores each non-error element as one summary row, and rebuilds the list adapter
	 * from the database. It runs after both the next-month and current-month loads.
	 */
	private void Load_attendance_summary_next()
	{
		final String workingday[]= new String[1];
		final String present[]= new String[1];
		final String absent[]= new String[1];
		final String leave[]= new String[1];
		final String persantage[]= new String[1];
		final String header[]= new String[1];
		Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		int presentyear = calendar.get(Calendar.YEAR);

		// The Calendar values read just above are replaced at once by the stored one-based month
		// and year, so the request never uses the device date.
		month = Integer.parseInt(userInfo.getmCurrentCalandermonth());
		presentyear=userInfo.Current_year();

		// A fresh UserInfo replaces the field after month and year have been read from the old
		// instance. Later reads by the fragment go through this new one.
		userInfo=new UserInfo(getActivity());
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("compid",String.valueOf(userInfo.getCompid()));
		map.put("userid",userInfo.UserId());
		map.put("month",String.valueOf(month));
		Log.d("summarynext", String.valueOf(month));
		map.put("year",String.valueOf(presentyear));
		map.put("yearid",userInfo.YearId());
		map.put("executiveid", exec);
		userInfo.setmCurrentCalandermonth(String.valueOf(month));
		// Summary rows are deleted before the request. A null or unparsable reply that still
		// reaches success rebuilds the list from an empty table.
		db.deletcalanderSummary();

		new Web_Json(getActivity(), new RequestCallbacks()
		{
			// These fields shadow the fragment's error and msg, so summary parsing leaves the
			// values used by the attendance loaders untouched.
			String error;
			String msg;
			String result;

			@Override
			public void success(String response)
			{
				parseResponsefortransport(response);

			}

			private void parseResponsefortransport(String response)
			{


				if(response!=null)
				{
					JSONArray array;
					try
					{
						array = new JSONArray(response);
						for (int i = 0; i < array.length(); i++)
						{
							try
							{
								JSONObject jsonObject = array.getJSONObject(i);
								error = jsonObject.getString("error");
								if (error.contains("true"))
								{
									msg = jsonObject.getString("message");
								}
								else
								{
                                    listresponse=1;
									// Each stored row gets a fixed header value of 2 and a
									// percentage of 0. workingday comes from totalattendance,
									// present from totalprsent and leave from totalholiday.
									header[0] =String.valueOf(2);
									workingday[0] = jsonObject.getString("totalattendance");
									present[0] = jsonObject.getString("totalprsent");
									absent[0] = jsonObject.getString("totalabsent");
									leave[0] = jsonObject.getString("totalholiday");
                                    persantage[0] = String.valueOf(0);
									db.CalanderAttandanceSummary(Integer.parseInt(userInfo.UserId()),header[0],workingday[0],present[0],absent[0],leave[0],persantage[0]);
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}

                        error.contains("true");



					}
					catch(JSONException e)
					{
						new AlertDialog.Builder(getActivity()).setTitle("").setMessage("OOpss something went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {

											}
										})
								.setIcon(android.R.drawable.ic_dialog_alert).show();

						e.printStackTrace();
					}
				}
                // Runs after parsing whether it succeeded or not. arrayList is cleared, refilled
                // from the database, and given to a new adapter instead of notifying the old one.
                arrayList.clear();
                arrayList = db.getCalanderattandanceSummary(Integer.parseInt(userInfo.UserId()));
                summary_detail_list.setAdapter(new SummarylistAdapter(getActivity(),arrayList));
			}
		},map).execute(new String[]{Base_url_service.Erp_path+ Base_url_service.AttendanceSummary});
	}

    /**
     * Sends the same request and stores rows the same way as Load_attendance_summary_next, after
     * stepping back a month. It differs only in its log tag and in not clearing arrayList before
     * reloading it.
     */
    private void Load_attendance_summary_previous()
    {
        final String workingday[]= new String[1];
        final String present[]= new String[1];
        final String absent[]= new String[1];
        final String leave[]= new String[1];
        final String persantage[]= new String[1];
        final String header[]= new String[1];
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int presentyear = calendar.get(Calendar.YEAR);

        month = Integer.parseInt(userInfo.getmCurrentCalandermonth());
        presentyear=userInfo.Current_year();

        // As in the next-month summary, the field is replaced only after the month and year have
        // been read.
        userInfo=new UserInfo(getActivity());
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("compid",String.valueOf(userInfo.getCompid()));
        map.put("userid",userInfo.UserId());
        map.put("month",String.valueOf(month));
        Log.d("summaryprevious", String.valueOf(month));
        map.put("year",String.valueOf(presentyear));
        map.put("yearid",userInfo.YearId());
        map.put("executiveid", exec);
        userInfo.setmCurrentCalandermonth(String.valueOf(month));
        db.deletcalanderSummary();

        new Web_Json(getActivity(), new RequestCallbacks()
        {
            String error;
            String msg;
            String result;

            @Override
            public void success(String response)
            {
                parseResponsefortransport(response);

            }

            private void parseResponsefortransport(String response)
            {


                if(response!=null)
                {
                    JSONArray array;
                    try
                    {
                        array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++)
                        {
                            try
                            {
                                JSONObject jsonObject = array.getJSONObject(i);
                                error = jsonObject.getString("error");
                                if (error.contains("true"))
                                {
                                    msg = jsonObject.getString("message");
                                }
                                else
                                {
                                    // Rows get the same fixed header 2 and percentage 0 as in the
                                    // next-month summary.
                                    listresponse=1;

                                    header[0] =String.valueOf(2);
                                    workingday[0] = jsonObject.getString("totalattendance");
                                    present[0] = jsonObject.getString("totalprsent");
                                    absent[0] = jsonObject.getString("totalabsent");
                                    leave[0] = jsonObject.getString("totalholiday");
                                    persantage[0] = String.valueOf(0);

                                    db.CalanderAttandanceSummary(Integer.parseInt(userInfo.UserId()),header[0],workingday[0],present[0],absent[0],leave[0],persantage[0]);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        error.contains("true");



                    }
                    catch(JSONException e)
                    {
                        new AlertDialog.Builder(getActivity()).setTitle("").setMessage("OOpss something went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
                // Runs for any reply that reaches success, so the list shows exactly what the
                // database holds for this user after the fetch.
                arrayList = db.getCalanderattandanceSummary(Integer.parseInt(userInfo.UserId()));
                summary_detail_list.setAdapter(new SummarylistAdapter(getActivity(),arrayList));
            }
        },map).execute(new String[]{Base_url_service.Erp_path+ Base_url_service.AttendanceSummary});
    }


	/**
	 * Posts company, branch, year and user ids to the mark-attendance service. Any exception
	 * thrown while handling the reply is caught, and its message is read but not shown.
	 */
	public void markattendance()
	{
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("compid",String.valueOf(userInfo.getCompid()));
		map.put("branchid",String.valueOf(userInfo.getbranchid()));
		map.put("yearid",String.valueOf(userInfo.YearId()));
		map.put("userid",String.valueOf(userInfo.UserId()));


		new Web_Json(getActivity(), new RequestCallbacks()
		{
			@Override
			public void success(String response)
			{

                try {

                    markatten(response);

                }catch (Exception e)
                {
                    e.getMessage();
                }

			}
		},map).execute(new String[]{Base_url_service.Erp_path+ Base_url_service.MarkAttendance});
	}

	/**
	 * Each element whose error does not contain true starts Load_current_month_student_attendance.
	 * A reply with two success elements therefore starts two reloads of the same month.
	 */
	private void markatten(String response)
	{
		if (response != null)
		{
			JSONArray array = null;
			try
			{
				array = new JSONArray(response);

				for (int i = 0; i < array.length(); i++)
				{
					try
					{
						JSONObject jsonObject = array.getJSONObject(i);
						error = jsonObject.getString("error");
						// Error elements get a toast here, and the last message is shown again
						// after the loop. A single error element thus produces two toasts with the
						// same text.
						if (error.contains("true"))
						{
							msg = jsonObject.getString("message");
							String result = jsonObject.getString("result");
							Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();

						}
						else
						{

							msg = jsonObject.getString("message");
							String result = jsonObject.getString("result");
							Load_current_month_student_attendance();


						}
					}
					catch (Exception e)
					{
						e.printStackTrace();

					}
				}
				// Shows the message of the last element parsed. With an empty array, msg keeps
				// whatever an earlier reply left.
				Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();



			}
			catch (JSONException e)
			{
				new AlertDialog.Builder(getActivity()).setTitle("").setMessage("OOpss somthing went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which)
									{

									}
								})
						.setIcon(android.R.drawable.ic_dialog_alert).show();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts company and user ids to the day-close service. Unlike mark attendance, a successful
	 * reply does not reload the calendar.
	 */
	public void dayclose()
	{
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("compid",String.valueOf(userInfo.getCompid()));
		map.put("userid",String.valueOf(userInfo.UserId()));

		new Web_Json(getActivity(), new RequestCallbacks()
		{
			@Override
			public void success(String response)
			{

                try {

                    daycloseresponse(response);

                }catch (Exception e)
                {
                    e.getMessage();
                }
			}
		},map).execute(new String[]{Base_url_service.Erp_path+ Base_url_service.Daycloseattendance});
	}

	/**
	 * Parses the reply like markatten but only shows messages. Nothing is stored, reloaded or
	 * redrawn.
	 */
	private void daycloseresponse(String response)
	{
		if (response != null)
		{
			JSONArray array = null;
			try
			{
				array = new JSONArray(response);

				for (int i = 0; i < array.length(); i++)
				{
					try
					{
						JSONObject jsonObject = array.getJSONObject(i);
						error = jsonObject.getString("error");
						if (error.contains("true"))
						{
							msg = jsonObject.getString("message");
							String result = jsonObject.getString("result");
							// As in markatten, an error element gets a toast here and again after
							// the loop.
							Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();

						}
						else
						{

							msg = jsonObject.getString("message");
							String result = jsonObject.getString("result");



						}
					}
					catch (Exception e)
					{
						e.printStackTrace();

					}
				}
				// Shows the last element's message. With an empty array, msg keeps the value from
				// an earlier reply.
				Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();



			}
			catch (JSONException e)
			{
				// Reached only when the body is not a JSON array. A dialog with a fixed text
				// replaces the toast.
				new AlertDialog.Builder(getActivity()).setTitle("").setMessage("OOpss somthing went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which)
									{

									}
								})
						.setIcon(android.R.drawable.ic_dialog_alert).show();
				e.printStackTrace();
			}
		}
	}

}
