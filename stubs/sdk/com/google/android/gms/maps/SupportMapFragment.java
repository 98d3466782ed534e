package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Maps SDK class of the same name (the SDK can't run here): a fragment whose
 * view is a MapCanvas drawing its GoogleMap. getMapAsync gives the map to the callback at once
 * when the view exists, else as soon as the view is made.
 */
public class SupportMapFragment extends Fragment {

	private MapCanvas canvas;
	private final List<OnMapReadyCallback> pending = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		canvas = new MapCanvas(inflater.getContext());
		return canvas;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
		pending.clear();
		for (OnMapReadyCallback callback : callbacks) {
			callback.onMapReady(canvas.getMap());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		canvas = null;
	}

	public void getMapAsync(OnMapReadyCallback callback) {
		if (canvas != null) {
			callback.onMapReady(canvas.getMap());
		} else {
			pending.add(callback);
		}
	}
}
