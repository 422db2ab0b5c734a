/*
 * Static helpers that move an ArcGIS GeoView's viewpoint and reproject geometry. Most navigation
 * methods build a Viewpoint from a centre point and scale or from an extent, then pass it to
 * setViewpointAsync with the shared MapAnimaDuration. The "notime" variants and the
 * point-and-level overload apply the viewpoint without animation. The public LocScale field is
 * shared state: it is the scale used when centring on a single point, and it acts as a cap or a
 * floor in the two scale-adjusting point methods. isInland is a plain bounding-box test on
 * longitude and latitude values.
 */
package com.zentatix.arcgisEx;

import android.util.DisplayMetrics;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.GeoView;
import com.esri.arcgisruntime.mapping.view.MapView;

public class GpsPointUtils {

	public static SpatialReference sp4326 = SpatialReference.create(4326);
	/**
	 * Animation duration passed to every animated setViewpointAsync call here; the notime variants
	 * pass 0 instead.
	 */
	private static float MapAnimaDuration = 1;
	// 设置地图停靠地点当前比例尺
	public static float LocScale = 100000;

	// 获取当前视点
	public static Viewpoint getCurrentViewpoint(GeoView geoview) {
		// A MapView reports its viewpoint as a bounding geometry; any other GeoView is asked for
		// centre and scale instead.
		if (geoview instanceof MapView) {
			return geoview.getCurrentViewpoint(Viewpoint.Type.BOUNDING_GEOMETRY);
		} else {

			return geoview.getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE);
		}
	}

	/**
	 * Applies the viewpoint immediately with no animation, unlike the other centre-and-scale
	 * overloads.
	 */
	public static void setViewPoint(GeoView geoview, Point point, double level) {
		Viewpoint viewpoint = new Viewpoint(point, level);
		geoview.setViewpoint(viewpoint);
	}

	public static void setViewPoint(GeoView geoview, Viewpoint viewpoint) {
		// A null viewpoint is ignored rather than passed to the view.
		if (viewpoint == null)
			return;

		geoview.setViewpointAsync(viewpoint, MapAnimaDuration);
	}

	public static void setViewPoint(GeoView geoview, Geometry geoData) {
		// Points are centred at LocScale, polygons and polylines are fitted to their extent, and
		// envelopes are used directly; any other geometry type leaves the view unchanged.
		if (geoData instanceof Point) {
			Point pt = (Point) geoData;
			Viewpoint viewpoint = new Viewpoint(pt, LocScale);
			geoview.setViewpointAsync(viewpoint, MapAnimaDuration);
		} else if (geoData instanceof Polygon) {
			Polygon pt = (Polygon) geoData;
			Viewpoint viewpoint = new Viewpoint(pt.getExtent());
			geoview.setViewpointAsync(viewpoint, MapAnimaDuration);
		} else if (geoData instanceof Polyline) {
			Polyline pt = (Polyline) geoData;
			Viewpoint viewpoint = new Viewpoint(pt.getExtent());
			geoview.setViewpointAsync(viewpoint, MapAnimaDuration);
		} else if (geoData instanceof Envelope) {
			Envelope pt = (Envelope) geoData;
			Viewpoint viewpoint = new Viewpoint(pt);
			geoview.setViewpointAsync(viewpoint, MapAnimaDuration);
		}
	}

	public static void setViewPoint(GeoView geoview, Point point)
	{
		double zoom;
		// Keeps the current scale but never zooms out past LocScale: a current scale of 500000
		// becomes 100000, while 50000 stays 50000.
		zoom = geoview.getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE).getTargetScale();
		if(zoom>LocScale)
			zoom = LocScale;
		Viewpoint viewpoint = new Viewpoint(point, zoom);
		geoview.setViewpointAsync(viewpoint, MapAnimaDuration);
	}
	public static void ZoomAddPoint(GeoView geoview, Point point)
	{
		double zoom;
		// Halving the scale denominator zooms in one step, with LocScale as the floor: 400000
		// gives 200000, but 150000 gives 75000, which is raised back to 100000.
		zoom = geoview.getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE).getTargetScale()/2;
		if(zoom<LocScale)
			zoom = LocScale;
		Viewpoint viewpoint = new Viewpoint(point,zoom);
		geoview.setViewpointAsync(viewpoint, MapAnimaDuration);
	}
	
	public static void setViewPoint(GeoView geoview, Polygon point) {
		Viewpoint viewpoint = new Viewpoint(point.getExtent());
		geoview.setViewpointAsync(viewpoint, MapAnimaDuration);
	}

	public static void setViewPoint(GeoView geoview, Envelope point) {
		Viewpoint viewpoint = new Viewpoint(point);
		geoview.setViewpointAsync(viewpoint, MapAnimaDuration);
	}

	public static void setViewPointnotime(GeoView geoview, Envelope point) {
		Viewpoint viewpoint = new Viewpoint(point);
		geoview.setViewpointAsync(viewpoint,0);
	}

	public static void setViewPointnotime(GeoView geoview, Envelope point, float Padding) {
		DisplayMetrics dm = new DisplayMetrics();
		//获取屏幕宽
		float mapwidth = geoview.getContext().getResources ().getDisplayMetrics().widthPixels;
		//范围的高
		double borderH = (point.getYMax()-point.getYMin());
		// Grows the envelope so the original extent still fits once Padding pixels are lost on
		// each side of the screen width. For a 1000 px screen, Padding 100 and height 400, the
		// factor is 1000/800 − 1 = 0.25, so d = 100 and each edge moves out by 50. The same d is
		// applied to both x and y.
		double d= borderH*((1.0f/((mapwidth-2*Padding)/mapwidth))-1);
		Envelope mEnvelope = new Envelope(point.getXMin()-d/2, point.getYMin()-d/2, point.getXMax()+d/2, point.getYMax()+d/2, point.getSpatialReference());
		Viewpoint viewpoint = new Viewpoint(mEnvelope);
		// Applied synchronously, without animation.
		geoview.setViewpoint(viewpoint);
	}
	public static void setViewPoint(GeoView geoview, Envelope point,float Padding) {
		DisplayMetrics dm = new DisplayMetrics();
		//获取屏幕宽
		float mapwidth = geoview.getContext().getResources ().getDisplayMetrics().widthPixels;
		//范围的高
		double borderH = (point.getYMax()-point.getYMin());
		double d= borderH*((1.0f/((mapwidth-2*Padding)/mapwidth))-1);
		Envelope mEnvelope = new Envelope(point.getXMin()-d/2, point.getYMin()-d/2, point.getXMax()+d/2, point.getYMax()+d/2, point.getSpatialReference());
		// An empty expanded envelope is skipped, so the view is left unchanged.
		if(!mEnvelope.isEmpty()) {
			Viewpoint viewpoint = new Viewpoint(mEnvelope);
			geoview.setViewpointAsync(viewpoint, MapAnimaDuration);
		}
	}

	// 投影到WGS84 (4326)
	public static Geometry project4326(Geometry sourcePoint) {
		// Returns the geometry projected to WKID 4326; the input is not modified.
		Geometry webMercatorPoint = GeometryEngine
				.project(sourcePoint, SpatialReference.create(4326));
		return webMercatorPoint;
	}

	public static Geometry projectPoint(Geometry inPt, GeoView baseMap) {
		SpatialReference sptialReference = baseMap.getSpatialReference();
		// When the view has no spatial reference, the geometry is returned as is, without
		// projection.
		if (sptialReference == null) {
			return inPt;
		} else {
			Geometry outPt = GeometryEngine.project(inPt, sptialReference);
			return outPt;
		}
	}
	
	public static boolean isInland(double x,double y)
	{
		boolean a=true;
		// Each bound test can only clear the flag, so a point counts as inland only when it lies
		// within all four limits inclusive.
		if(x>135.0416666666667)//最东
			a=false;
		if(x<73.66666666666667)//最西
			a=false;
		if(y>53.55)//最北
			a=false;
		if(y<3.866666666666667)//最南
			a=false;			
		return a;
	}

}
