/*
 * Fetches the GPS points of one recorded run with an HTTP GET and turns the JSON reply into
 * CoordinateBean objects in server order. The reply is expected on one line, as an object with a
 * success flag and a list whose entries hold longitude and latitude as strings.
 */
package com.dorrovel.applocation;

import com.dorrovel.bean.CoordinateBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述： 请求网络数据获取坐标集合类<br/>
 */
public class GetLocationData
{

	public static List<CoordinateBean> loadHistory(String ipAndPort, String userID, String sportID)
	{
		// Returns the point list on success, an empty list when the server answers 200 with
		// success false, and null on any other status or any exception. A bad entry therefore
		// discards the points already parsed.
		List<CoordinateBean> item = null;
		try
		{
			// userID and sportID go into the query string exactly as given.
			String path = "http://" + ipAndPort + "/runApp/mobile/sport/listDetailInfo?userId=" + userID + "&sportId=" + sportID;
			item = new ArrayList<CoordinateBean>();

			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(path);
			HttpResponse response = httpClient.execute(httpGet);

			StatusLine sl = response.getStatusLine();
			int code = sl.getStatusCode();
			if (code == 200)
			{
				BufferedReader br = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				// Only the first line of the body is read, so the whole JSON reply must be on one
				// line.
				String strData = br.readLine();
				br.close();
				httpClient.getConnectionManager().shutdown();

				JSONObject jsonObject = new JSONObject(strData);
				boolean success = jsonObject.getBoolean("success");
				if (success)
				{
					JSONArray jsonArray = jsonObject.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject jsonObjectChild = (JSONObject) jsonArray.get(i);
						double lng = Double.parseDouble(jsonObjectChild.getString("sportDetailLongitude"));
						double lat = Double.parseDouble(jsonObjectChild.getString("sportDetailLatitude"));
						// The constructor takes longitude first and latitude second.
						item.add(new CoordinateBean(lng , lat));
					}
					return item;
				} else
				{
					System.out.println(jsonObject.getString("detail"));
				}
			} else
			{
				item = null;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			item = null;
		}
		return item;
	}
}
