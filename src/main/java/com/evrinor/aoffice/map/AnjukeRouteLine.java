/*
 * Plain mutable holder for a computed route: its steps, typed by the step subclass T, plus total
 * distance, duration, start and end nodes, and a title. Every field starts as null or 0.
 * setAllStep keeps the given list itself, so later changes to that list show through getAllStep.
 */
package com.evrinor.aoffice.map;

import java.util.List;

/**
 * 一条路线，由若干段组成
 */
public class AnjukeRouteLine<T extends AnjukeRouteStep> {

	private List<T> allStep;
	private int distance;
	private int duration;
	private AnjukeRouteNode starting;
	private AnjukeRouteNode terminal;
	private String title;

	public List<T> getAllStep() {
		return allStep;
	}

	public void setAllStep(List<T> allStep) {
		this.allStep = allStep;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public AnjukeRouteNode getStarting() {
		return starting;
	}

	public void setStarting(AnjukeRouteNode starting) {
		this.starting = starting;
	}

	public AnjukeRouteNode getTerminal() {
		return terminal;
	}

	public void setTerminal(AnjukeRouteNode terminal) {
		this.terminal = terminal;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
